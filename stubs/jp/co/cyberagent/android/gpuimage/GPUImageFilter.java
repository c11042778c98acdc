// Stand-in for the GPUImage GL renderer (not runnable here): a filter, which nothing renders.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
