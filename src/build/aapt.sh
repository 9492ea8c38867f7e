#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies has put
# the main AARs in target/aar-files/main and the androidx.test ones in target/aar-files/test.
# usage: aapt.sh <basedir> <build dir> <app package> <android-all jar>
#  1. unzips each AAR; its classes.jar (+ libs/*.jar) goes into target/classes (main) or
#     target/test-classes (androidx.test:monitor, core, ...), so every class path sees them
#  2. copies each AAR's res/ without folders for API > 29 (values-v31, color-v31, ...) and
#     rewrites aapt2-only syntax that aapt v1 rejects
#  3. links app res + library res with aapt v1 against the API-29 framework-res.apk into
#     target/resources.ap_ and the app R.java; patches R; writes a stub R per library package
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; ANDROID_ALL=$4
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

unjar() { # jar destdir
  mkdir -p "$2"; unzip -qo "$1" -d "$2"
}
# unzip target/aar-files/{main,test}/*.aar (copied there by dependency:copy-dependencies)
for scope in main test; do
  for f in "$OUT"/aar-files/$scope/*.aar; do
    [ -f "$f" ] || continue
    dir="$OUT/aar/$scope/$(basename "$f" .aar)"
    [ -d "$dir" ] && [ "$dir" -nt "$f" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$f" -d "$dir"
  done
done
for d in "$OUT"/aar/main/*/; do
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$OUT/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$OUT/classes"; done
done
if [ -d "$OUT/aar/test" ]; then
  for d in "$OUT"/aar/test/*/; do
    [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$OUT/test-classes"
  done
fi

RES="$OUT/aar-res"; GEN="$OUT/generated-sources/aapt"
rm -rf "$RES" "$GEN"; mkdir -p "$RES" "$GEN"
SARGS=(-S "$BASE/src/main/res")
PKGS=(ru.evrobex.data)  # the data layer reads ru.evrobex.data.R: the same ids as the app's
for d in "$OUT"/aar/main/*/; do
  name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  mkdir -p "$RES/$name"
  for rd in "$d"/res/*/; do
    q=$(basename "$rd")
    # drop folders qualified for API level 30 and up: framework-res 29 lacks their attributes
    if [[ "$q" =~ -v([0-9]+)$ ]] && (( BASH_REMATCH[1] > 29 )); then continue; fi
    cp -r "$rd" "$RES/$name/"
  done
  SARGS+=(-S "$RES/$name")
done
# aapt2-only syntax found in current AARs, rewritten for aapt v1:
#  <id name="x"/>                       -> <item type="id" name="x"/>
#  <dimen name="x">30%</dimen>          -> <item name="x" type="dimen">30%</item> (v1 <dimen> rejects fractions)
#  <attr format=".." name="android:x"/> -> <attr name="android:x"/> (v1: "already defined")
#  <macro name="m">v</macro> + @macro/m -> v inlined, macro deleted
#  "@id/x" in layouts etc.              -> "@+id/x" (v1 does not create ids on forward reference)
if compgen -G "$RES/*/*" >/dev/null; then
  MACROS="$OUT/aar-res.macros"
  cat "$RES"/*/values*/*.xml | perl -0ne 'while (/<macro name="([^"]+)">(.*?)<\/macro>/gs) { print "$1\t$2\n" }' > "$MACROS"
  find "$RES" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
    BEGIN { local $/ = "\n"; open my $m, "<", "'"$MACROS"'"; while (<$m>) { chomp; my ($k,$v)=split /\t/,$_,2; $M{$k}=$v } }
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
    s{\s*<macro name="[^"]+">.*?</macro>}{}gs;
    s{\@macro/([A-Za-z0-9_.]+)}{exists $M{$1} ? $M{$1} : "\@macro/$1"}ge;
    s{"\@id/}{"\@+id/}g unless $ARGV =~ m{/values[^/]*/};
  '
fi
# android:* attrs newer than API 29 inside <declare-styleable> (androidx.core >= 1.7: android:lStar)
# are removed before linking and recorded; they are put back into the generated R after aapt.
FW_ATTRS="$OUT/aar-res.fw29-attrs"
"$AAPT" dump resources "$FRAMEWORK" | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' > "$FW_ATTRS"
NEW_ATTRS="$OUT/aar-res.new-attrs"; : > "$NEW_ATTRS"
find "$RES" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
  BEGIN { local $/ = "\n"; open my $f, "<", "'"$FW_ATTRS"'"; while (<$f>) { chomp; $FW{$_}=1 }
          open $REC, ">>", "'"$NEW_ATTRS"'" }
  s{(<declare-styleable name="([^"]+)">)(.*?)(</declare-styleable>)}{
    my ($open,$sty,$body,$close)=($1,$2,$3,$4);
    $body =~ s{\n?[ \t]*<attr name="android:([A-Za-z0-9_]+)"\s*/>}{ $FW{$1} ? $& : do { print $REC "$sty $1\n"; "" } }ge;
    "$open$body$close" }ges;
'
sort -u -o "$NEW_ATTRS" "$NEW_ATTRS"

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${SARGS[@]}" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
APP_R="$GEN/$(echo "$APP_PKG" | tr . /)/R.java"

# put the removed API 30+ android attrs back into the styleable arrays of R, with their real ids
# (taken from android-all's android.R$attr); indices after them shift by one.
if [ -s "$NEW_ATTRS" ]; then
  javap -constants -cp "$ANDROID_ALL" 'android.R$attr' | sed -n 's/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' > "$OUT/aar-res.android-all-attrs"
  perl "$BASE/src/build/patch-r.pl" "$APP_R" "$NEW_ATTRS" "$OUT/aar-res.android-all-attrs"
fi

# library R classes (AAR bytecode reads e.g. androidx.core.R$styleable at run time): instead of
# aapt --extra-packages (one full 2.6 MB copy per package), a stub per package whose nested
# classes extend the app R's; static field resolution walks up to the superclass.
perl -pi -e 's/public static final class (\w+) \{/public static class $1 {/' "$APP_R"
TYPES=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$APP_R")
for pkg in $(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PKG"); do
  dir="$GEN/$(echo "$pkg" | tr . /)"; mkdir -p "$dir"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$dir/R.java"
done
echo "aapt: linked $(( ${#SARGS[@]} / 2 )) res dirs; R for $APP_PKG + stubs for ${#PKGS[@]} library packages"
