#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aars (classes onto the class paths, res for aapt), then has aapt make R and target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")"
out=target/aars/unpacked gen=target/generated-sources/r
rm -rf "$out" && mkdir -p "$out" "$gen" target/classes target/test-classes
res=(-S src/main/res) pkgs=()
for aar in target/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")") dir="$out/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  dest=target/classes; [ "$scope" = test ] && dest=target/test-classes
  [ ! -f "$dir/classes.jar" ] || unzip -qq -o "$dir/classes.jar" -d "$dest"
  if [ "$scope" != test ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages "$extra"} \
  -J "$gen" -F target/app.ap_
