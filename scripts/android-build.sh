#!/usr/bin/env bash
# Puts the AAR dependencies' classes on the class path (test-only AARs into test-classes)
# and builds com.jf.woyo.R, the libraries' R classes and the resource package with aapt.
# Called by Maven in generate-sources: android-build.sh <basedir> <build dir>
set -euo pipefail
base=$1
out=$2
x=$out/aar/unpacked
rm -rf "$x" "$out/generated-sources/r"
mkdir -p "$x" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=()
pkgs=()
for aar in "$out"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  d=$x/$name
  unzip -q -o "$aar" -d "$d"
  dest=$out/test-classes
  if [ -f "$out/aar/main/$name.aar" ]; then
    dest=$out/classes
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
done
stubres=()
if [ -d "$base/stubs/res" ]; then
  stubres=(-S "$base/stubs/res")
  pkgs+=(com.kaopiz.kprogresshud)  # the KProgressHUD stand-in's own R
fi
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${stubres[@]}" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$out/generated-sources/r" -F "$out/app-resources.ap_"
