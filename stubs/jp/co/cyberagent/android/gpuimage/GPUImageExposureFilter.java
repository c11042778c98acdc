// Stand-in for the GPUImage GL renderer (not runnable here): a filter class of its own, unrendered.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExposureFilter extends GPUImageFilter {
}
