#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by the pom in generate-sources):
# puts each AAR's classes on the class path, rewrites the libraries' res so that Debian's aapt (v1) reads them,
# links them with the app's res into R.java and the resource apk, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target/android
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$T" target/classes target/test-classes/com/android/tools target/generated-sources/r

# 1. the libraries, once per change of the pom
if [ ! -f "$T/libs.stamp" ] || [ pom.xml -nt "$T/libs.stamp" ] || [ build/capacitor/package-lock.json -nt "$T/libs.stamp" ]; then
  rm -rf "$T/aar" "$T/classes" "$T/test-classes" "$T/res" "$T/packages"
  mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/res"
  aapt dump resources "$FRAMEWORK" | grep -o 'android:attr/[A-Za-z_]*' | sed 's/.*\///' | sort -u > "$T/framework-attrs"
  for kind in aars test-aars; do
    out=$T/classes; [ $kind = test-aars ] && out=$T/test-classes
    for aar in target/$kind/*.aar; do
      name=$(basename "$aar" .aar); dir=$T/aar/$name
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then echo "$pkg" >> "$T/packages"; fi
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        mkdir -p "$T/res/$name"
        for d in "$dir"/res/*; do
          # resource dirs for API 30 and higher are left out
          v=$(basename "$d" | grep -o -- '-v[0-9]*' | tr -dc 0-9 || true)
          [ -n "$v" ] && [ "$v" -ge 30 ] && continue
          cp -r "$d" "$T/res/$name/"
        done
      fi
    done
  done
  rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"
  cp -r "$T/classes/." target/classes/
  cp -r "$T/test-classes/." target/test-classes/
  perl build/rewrite-res.pl "$T/framework-attrs" "$T/res"
  touch "$T/libs.stamp"
fi
rm -rf target/aars target/test-aars   # copied afresh by every build, so no stale version stays

# 2. link the app's res with the libraries' res
S_ARGS=(); [ -d "${APP_RES:-src/main/res}" ] && S_ARGS=(-S "${APP_RES:-src/main/res}")
for d in "$T"/res/*; do S_ARGS+=(-S "$d"); done
CAP=build/capacitor/node_modules/@capacitor/android/capacitor/src/main
S_ARGS+=(-S "$CAP/res")
rm -rf "$T/assets" && mkdir -p "$T/assets" && cp -r "$CAP/assets/." "$T/assets/"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
PKGS=$( (sort -u "$T/packages"; echo com.getcapacitor.android) | grep -vx 'edu.stanford.stanfordid' | sort -u | paste -sd: -)
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${S_ARGS[@]}" -A "$T/assets" \
  --extra-packages "$PKGS" -J target/generated-sources/r -F "$T/resources.ap_"

# 3. what Robolectric's binary resources mode reads
ROOT=$(pwd)
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$ROOT/$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/$T/assets
android_custom_package=edu.stanford.stanfordid
EOF
