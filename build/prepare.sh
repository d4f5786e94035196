#!/bin/bash
# Unpacks the AAR dependencies (classes onto the class path, res/ to aapt), generates R with
# Debian's aapt and writes Robolectric's test config. Run by Maven in generate-sources.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
rm -rf $T/aar $T/aar-classes $T/generated-sources/r
mkdir -p $T/aar $T/aar-classes $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for a in $T/aars/*.aar; do
    n=$(basename "$a" .aar)
    d=$T/aar/$n
    mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
    case "$n" in androidx.test.monitor-*|androidx.tracing.*) out=$T/test-classes ;; *) out=$T/aar-classes ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qq -o "$j" -x "META-INF/*" -d "$out" 2>/dev/null || [ $? -eq 11 ]; }
    done
done
cp -r $T/aar-classes/. $T/classes/
bash build/r.sh $T
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$(cd $T && pwd)/zgby.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.velverix.zgby
EOT
