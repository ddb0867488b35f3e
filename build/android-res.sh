#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): unpacks the AARs that Maven resolved
# (target/aars.txt), puts their classes on the class path, and links their resources with the app's
# res/, manifest and assets by aapt2 into target/app.ap_ (Robolectric's resources) and R.java files.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
overlays=()
packages=()
IFS=":" read -r -a aars < "$T/aars.txt" || true
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  case "$aar" in */androidx/test/*) classes="$T/test-classes" ;; *) classes="$T/classes" ;; esac
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
    fi
    touch "$dir/.done"
  fi
  if [ -f "$dir/res.zip" ]; then overlays+=(-R "$dir/res.zip"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done
rm -f "$T/app-res.zip"
aapt2 compile --dir src/main/res -o "$T/app-res.zip"
extra=$(IFS=':'; echo "${packages[*]}")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
# Debian's aapt2 (Android 10) predates <queries> (API 30): manifest validation only warns.
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --warn-manifest-validation \
  "${overlays[@]}" -R "$T/app-res.zip" --auto-add-overlay \
  -A src/main/assets --stable-ids build/stable-ids.txt \
  --java "$T/generated-sources/r" --extra-packages "$extra" \
  -o "$T/app.ap_"
