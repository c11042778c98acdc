#!/bin/bash
# The README's start command: serves stubs/adserver and runs the app under Robolectric (its host)
# from the manifest's launcher to the main menu, printing each screen (StartTour).
# On x86_64 it turns on NATIVE graphics, so screenshots go to target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
extra=()
if [ "$(uname -m)" = x86_64 ]; then extra+=(-Drobolectric.graphicsMode=NATIVE); fi
exec mvn -B -q test -Dtest=StartTour "${extra[@]}"
