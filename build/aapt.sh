#!/usr/bin/env bash
# Unpacks the Android archives (AARs) Maven copied into target/aars*, puts their classes on the
# class path (target/classes, or target/test-classes for test-only ones) and runs Debian's aapt
# over our resources and theirs: R classes into target/generated-sources/aapt, resources into
# target/resources.ap_ (the resource apk Robolectric loads). A second argument sends R and the
# resource apk to that folder instead.
set -euo pipefail
target="$1"
out="${2:-$target}"
gen="$out/generated-sources/aapt"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$gen"

res_args=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res_args+=(-S "$base/stubs/res")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
# The common library and the video player read the app's resources through their own R; so do the
# stand-ins in stubs/ that need resources.
packages=(com.android.commonlibs com.android.videoplayer com.qmuiteam.qmui me.yokeyword.fragmentation
  com.hyphenate.easeui com.bigkoo.pickerview com.zaaach.citypicker com.uuzuche.lib_zxing com.luck.picture.lib)

for aar in "$target"/aars-all/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    dest="$target/classes"
    [ -f "$target/aars/$name.aar" ] || dest="$target/test-classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
  fi
  [ -f "$target/aars/$name.aar" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    case "$pkg" in com.android.databinding.library*|"") ;; *) packages+=("$pkg") ;; esac
  fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then asset_args+=(-A "$dir/assets"); fi
done

extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" \
  -F "$out/resources.ap_" \
  --extra-packages "$extra"
