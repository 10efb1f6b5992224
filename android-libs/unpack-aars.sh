#!/bin/sh
# Unpacks each AAR: its classes.jar into target/classes, the rest into target/aar/NAME.
# aapt (v1) rejects <id name="x"/>, a format given again to an android: attribute, and a layout's
# @id/ of a view declared further down: these are rewritten to forms it takes.
set -e
T="$1"
mkdir -p "$T/classes" "$T/aar"
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d="$T/aar/$n"
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$a")
  if [ -f "$d/classes.jar" ]; then (cd "$T/classes" && jar xf "$d/classes.jar"); fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && jar xf "$j"); done
  if [ -d "$d/res/values" ]; then
    sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' "$d"/res/values/*.xml
  fi
  for l in "$d"/res/layout*/*.xml; do [ -f "$l" ] && sed -i 's|"@id/|"@+id/|g' "$l"; done
done
# tbssdk without its reader view: stubs/ holds its stand-in (the X5 reader core is not rebuilt)
(cd "$T/classes" && jar xf "$T"/jars/tbssdk-*.jar && rm -f com/tencent/smtt/sdk/TbsReaderView*.class)
rm -rf "$T/classes/META-INF"
# ARouter was built against the support library: point it at AndroidX
python3 "$(dirname "$0")/jetify.py" "$T/classes/com/alibaba/android/arouter"
