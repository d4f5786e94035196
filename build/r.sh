#!/bin/bash
# Regenerates R.java and the resource package from src/main/res (after `mvn generate-sources` once).
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
PKGS="com.sdk"; RES_ARGS=""
for d in $T/aar/*; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES_ARGS="$RES_ARGS -S $d/res"
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES_ARGS \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    -A src/main/assets -F $T/zgby.ap_ --extra-packages $PKGS
# the first commit holds its own Manifest class (the permission that the manifest declares)
rm -f $T/generated-sources/r/com/velverix/zgby/Manifest.java
