#!/usr/bin/env bash
# Pins every resource that the app defines to the id that R.java gives it, so that the
# compiled R (R.java, kept as written) and the packed resource table agree. Ids that R.java
# names are declared in values, since aapt counts a layout's @+id as undefined.
# Usage: pin-res.sh <build dir>; writes <build dir>/res-pin/values/{public,ids}.xml.
set -eu
top=$(cd "$(dirname "$0")" && pwd)
out="$1/res-pin/values"
mkdir -p "$out"
r="$top/src/main/java/com/elnovex/footballgame/R.java"
res=("$top/src/main/res" "$1/ptr/res")

# "type name" of every resource defined in the resource folders
defined=$( {
	for d in "${res[@]}"; do
		for f in "$d"/*/*; do
			[ -f "$f" ] || continue
			t=$(basename "$(dirname "$f")"); t=${t%%-*}; n=$(basename "$f"); n=${n%%.*}
			[ "$t" = values ] || echo "$t $n"
		done
		cat "$d"/values/*.xml 2>/dev/null | tr '\n' ' ' | grep -o '<[a-z-]*\( type="[a-z]*"\)\? name="[^":]*"' |
			sed -E 's/<item type="([a-z]*)"/\1/; s/<(string|integer)-array/array/; s/<declare-styleable.*//; s/<//; s/ name="/ /; s/"$//' |
			awk 'NF == 2 { if ($1 == "style") gsub(/\./, "_", $2); print }'
	done; } | sort -u)

awk -v defined="$defined" '
	BEGIN { n = split(defined, d, "\n"); for (i = 1; i <= n; i++) have[d[i]] = 1 }
	/public static final class/ { type = $5 }
	/public static final int [A-Za-z_0-9]*=0x7f/ {
		split($5, kv, "="); sub(/;.*/, "", kv[2]); print type, kv[1], kv[2]
	}' "$r" > "$1/r-ids.txt"

{
	echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
	awk '$1 == "id" { printf "\t<item type=\"id\" name=\"%s\"/>\n", $2 }' "$1/r-ids.txt"
	echo '</resources>'
} > "$out/ids.xml"

# style names keep their dots in public.xml: map R.java's underscore form back to the defined name
styles=$(cat "${res[0]}"/values/*.xml "${res[1]}"/values/*.xml 2>/dev/null | grep -o '<style name="[^"]*"' | sed 's/<style name="//; s/"$//' || true)
{
	echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
	awk -v defined="$defined" -v styles="$styles" '
		BEGIN {
			n = split(defined, d, "\n"); for (i = 1; i <= n; i++) have[d[i]] = 1
			n = split(styles, s, "\n"); for (i = 1; i <= n; i++) { k = s[i]; gsub(/\./, "_", k); real[k] = s[i] }
		}
		$1 == "id" || have[$1 " " $2] {
			name = ($1 == "style" && ($2 in real)) ? real[$2] : $2
			printf "\t<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, name, $3
		}' "$1/r-ids.txt"
	echo '</resources>'
} > "$out/public.xml"
