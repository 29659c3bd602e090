#!/bin/bash
# usage: aapt.sh ROOT BUILD_DIR AAR_DIR ORDER_FILE SRC_DIR...
#   Compiles ROOT/src/main/res (first) over the libraries' res (ORDER_FILE: aapt -S priority order, dependents
#   first) with Debian's aapt, with the libraries' assets, into BUILD_DIR/aapt/resources.ap_, then writes the R classes that the sources and
#   the libraries read into BUILD_DIR/generated-sources/r (gen-r.py).
set -euo pipefail
ROOT=$1; T=$2; AAR=$3; ORDER=$4; shift 4
TOOLS=$(cd "$(dirname "$0")" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aapt/full-r" "$T/generated-sources/r"
aapt dump resources "$FW" | grep 'spec resource' | grep -oP 'android:\K[a-z-]+/[A-Za-z0-9_.]+' | sort -u > "$T/aapt/fw-res.txt"
RES=()
while read -r aid; do
  [ -d "$AAR/$aid/res" ] && RES+=("$AAR/$aid/res")
done < "$ORDER"
python3 "$TOOLS/prep-res.py" "$T/aapt/fw-res.txt" "$T/aapt/res" "${RES[@]}" > /dev/null
S=(-S "$ROOT/src/main/res"); for d in "$T"/aapt/res/*; do S+=(-S "$d"); done
A=(); for d in "$AAR"/*/assets; do [ -d "$d" ] && A+=(-A "$d"); done
aapt package -f -m --auto-add-overlay -J "$T/aapt/full-r" -M "$ROOT/src/main/AndroidManifest.xml" "${S[@]}" "${A[@]}" \
  -I "$FW" -F "$T/aapt/resources.ap_"
rm -rf "$T/generated-sources/r"
python3 "$TOOLS/gen-r.py" "$(find "$T/aapt/full-r" -name R.java)" "$T/generated-sources/r" "$AAR" "$ORDER" "$@"
