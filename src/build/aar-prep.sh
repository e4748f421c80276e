#!/bin/bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR
# (direct and transitive) to target/aar-files/.
#  0. unzips each to target/aars/<artifactId>-<version>/;
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes, so javac
#     and the Robolectric test class path see them;
#  2. runs Debian's aapt (v1) over src/main/res plus every AAR's res/, writing
#     target/resources.ap_ (binary resources for Robolectric) and R.java for the
#     app package and for every AAR package that has an R.txt.
#  The app's extra R packages (com.ixmelia, com.just.agentweb, com.example.yxing)
#  are generated from the app's own resources.
# usage: aar-prep.sh <project.basedir> <project.build.directory>
set -euo pipefail
BASE=$1; T=$2
AARS=$T/aars; GEN=$T/generated-sources/r; CLS=$T/classes
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$GEN" "$CLS" "$T/assets"
shopt -s nullglob
rm -rf "$AARS"; mkdir -p "$AARS"
for a in "$T"/aar-files/*.aar; do
  unzip -q -o "$a" -d "$AARS/$(basename "$a" .aar)"
done
for j in "$AARS"/*/classes.jar "$AARS"/*/libs/*.jar; do
  unzip -q -o "$j" -d "$CLS" -x 'META-INF/*' 2>/dev/null   # exit 0 even when nothing matched -x
done
# SmartRefreshLayout v2 and uCrop were published against the support library: jetify their classes.
for d in com/scwang/smart com/yalantis/ucrop; do
  java -cp "$T/jetify/asm.jar:$T/jetify/asm-commons.jar" "$BASE/src/build/Jetify.java" "$CLS/$d"
done
# ... and uCrop's screen layout names the support Toolbar.
sed -i 's#android\.support\.v7\.widget\.Toolbar#androidx.appcompat.widget.Toolbar#g' "$AARS"/ucrop-*/res/layout/*.xml
# aapt v1 does not know the <id name="..."/> shorthand that newer AARs use.
grep -rlE '<id +name=' "$AARS"/*/res 2>/dev/null | xargs -r sed -i -E 's#<id +name="([^"]+)" */>#<item type="id" name="\1"/>#g'
# constraintlayout 2.x re-declares android: attrs with a format inside declare-styleable.
sed -i -E 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g; s#<attr (name="android:[^"]*") format="[^"]*"#<attr \1#g' "$AARS"/*/res/values/values.xml 2>/dev/null || true
# aapt v1 cannot resolve @id/x used before its @+id/x (material 1.4.0 layouts): predeclare every id.
mkdir -p "$T/aapt-ids/res/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$AARS"/*/res --include='*.xml' 2>/dev/null | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/aapt-ids/res/values/ids.xml"
# androidx.core >= 1.7.0 declares android:lStar (API 31), which the API 29
# framework-res.apk lacks: drop that styleable entry here, alias its R field below.
sed -i '/<attr name="android:lStar"\/>/d' "$AARS"/*/res/values/values.xml 2>/dev/null || true
# the app's own extra R packages take their ids and colors from the app's resources
S=(); P=(com.ixmelia com.just.agentweb com.example.yxing)
for d in "$AARS"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
S+=(-S "$T/aapt-ids/res")
EXTRA=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${S[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_" ${EXTRA:+--extra-packages "$EXTRA"}
find "$GEN" -name R.java -exec sed -i -E \
  's#^( *)public static (final )?int ColorStateListItem_lStar *= *([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#' {} +
cp "$BASE/src/main/AndroidManifest.xml" "$T/AndroidManifest.xml"
