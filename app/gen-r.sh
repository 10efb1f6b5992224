#!/bin/sh
# Runs Debian's aapt over the app's resources and those of every AAR: writes R for the app, for
# com.mirenor.librarys.base and .gensee and for each AAR package, ButterKnife's R2 copies, the
# resource APK, and the test_config.properties through which Robolectric finds them.
set -e
ROOT="$1"; T="$2"; FW="$3"
GEN="$T/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN" "$T/test-classes/com/android/tools"
RES=""; PKGS="com.mirenor.librarys.base:com.mirenor.librarys.gensee"
for d in "$ROOT"/android-libs/target/aar/*; do
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" $RES \
  -I "$FW" -J "$GEN" -F "$T/resources.ap_" --extra-packages "$PKGS"
R="$GEN/com/mirenor/mjchuji/student/R.java"
for m in base download live playback record webview; do
  mkdir -p "$GEN/com/mirenor/librarys/$m"
  sed -e "s/^package .*;/package com.mirenor.librarys.$m;/" -e 's/public final class R {/public final class R2 {/' \
    "$R" > "$GEN/com/mirenor/librarys/$m/R2.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.mirenor.mjchuji.student
P
