#!/usr/bin/env bash
# Developers' check: compiles every file under src/main/java and stubs/java, ignoring the pom's
# list of files left out until they compile (but not those kept out by hand), and prints each compiler's errors without stopping at the first
# failure: kotlinc over the Kotlin files (reading the Java ones), then javac over the Java files
# (with the Kotlin classes, when kotlinc passed). Usage: build/check.sh [DIR] (default
# target-check); errors land in DIR/kotlin-errors.txt and DIR/java-errors.txt.
set -uo pipefail
cd "$(dirname "$0")/.."
D=$(realpath -m "${1:-target-check}")
if [ ! -f "$D/classpath.txt" ] || [ pom.xml -nt "$D/classpath.txt" ]; then
  mvn -q -B generate-sources -Dbuild.dir="$D" || exit 1
  mvn -q -B dependency:build-classpath -Dbuild.dir="$D" -Dmdep.outputFile="$D/classpath.txt" || exit 1
fi
if [ ! -d "$D/r-classes" ] || [ -n "$(find src/main/res build/android-extra -newer "$D/r-classes" | head -1)" ]; then
  bash build/link-resources.sh "$D" || exit 1
  rm -rf "$D/r-classes"; mkdir -p "$D/r-classes"
  javac -nowarn -d "$D/r-classes" $(find "$D/generated-sources/r" -name R.java) || exit 1
fi
CP="$D/r-classes:$D/classes:$(cat "$D/classpath.txt")"
rm -rf "$D/kt-classes" "$D/java-classes"; mkdir -p "$D/kt-classes" "$D/java-classes"
M2=~/.m2/repository/org/jetbrains
KV=2.2.21
KCP=$M2/kotlin/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar:$M2/kotlin/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$M2/kotlin/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$M2/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M2/kotlin/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar:$M2/annotations/13.0/annotations-13.0.jar:$(ls ~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/kotlinx-coroutines-core-jvm-*.jar | head -1)
python3 - > "$D/all-files.txt" <<'PY'
import os, re
hand = re.findall(r'<exclude>([^<]+)</exclude>', open('pom.xml').read().split('<!-- BEGIN left out -->')[0])
def kept_out(f):
    rel = os.path.relpath(f, 'src/main/java')
    return any(rel.startswith(p[:-2]) if p.endswith('/**') else rel == p for p in hand)
for top in ('src/main/java', 'stubs/java'):
    for r, _, fs in os.walk(top):
        for f in fs:
            p = os.path.join(r, f)
            if f.endswith(('.java', '.kt')) and not (top == 'src/main/java' and kept_out(p)):
                print(p)
PY
java -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect \
  -Xnullability-annotations=@android.annotation:warn -jvm-target 17 -cp "$CP" -d "$D/kt-classes" \
  $(cat "$D/all-files.txt") > "$D/kotlin-errors.txt" 2>&1
echo "kotlinc: $(grep -c 'error:' "$D/kotlin-errors.txt") errors in $(grep 'error:' "$D/kotlin-errors.txt" | cut -d: -f1 | sort -u | wc -l) files"
grep '\.java$' "$D/all-files.txt" > "$D/java-files.txt"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -d "$D/java-classes" -cp "$D/kt-classes:$CP" @"$D/java-files.txt" > "$D/java-errors.txt" 2>&1
echo "javac: $(grep -c ': error:' "$D/java-errors.txt") errors in $(grep ': error:' "$D/java-errors.txt" | cut -d: -f1 | sort -u | wc -l) files"
