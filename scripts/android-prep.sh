#!/usr/bin/env bash
# Build step (Maven generate-sources): puts the classes of the AARs on the class paths, and makes R classes and
# the resources apk with Debian's aapt (framework-res.apk is API 29, so newer library resources are rewritten
# in a copy first). Robolectric finds the apk through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar-res $T/generated-sources/r

unpack() { # aar, class output folder
  local tmp; tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || [ $? -eq 11 ]
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]; }
  done
  rm -rf "$tmp"
}

packages=com.meldeVex
res_args=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unpack "$aar" $T/classes
  out=$T/aar-res/$name
  rm -rf "$out"; mkdir -p "$out"
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml R.txt -d "$out" 2>/dev/null || [ $? -eq 11 ]
  if [ -s "$out/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)"
  fi
  [ -d "$out/res" ] && res_args+=(-S "$out/res")
done
for aar in $T/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

python3 - $T/aar-res <<'EOF'
import os, re, sys, shutil
for root, dirs, files in os.walk(sys.argv[1]):
    for d in list(dirs):
        if re.search(r'-v3\d', d):
            shutil.rmtree(os.path.join(root, d)); dirs.remove(d)
    for f in files:
        if not f.endswith('.xml') or '/res/' not in root + '/': continue
        p = os.path.join(root, f); s = open(p, encoding='utf-8').read(); o = s
        values = os.path.basename(root).startswith('values')
        s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        s = s.replace('android:lStar', 'android_lStar')
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?', r'<attr \1', s)
        if not values: s = s.replace('"@id/', '"@+id/')
        if s != o: open(p, 'w', encoding='utf-8').write(s)
EOF

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${res_args[@]}" --extra-packages "$packages" -J $T/generated-sources/r -F $T/resources.apk

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.myTutorhub.englishguru
EOF
