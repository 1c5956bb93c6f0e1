#!/usr/bin/env python3
"""Finds the files that do not compile yet and writes them into the pom's list of files left
out (between BEGIN and END left out). Starting from every file under src/main/java, it compiles
with kotlinc and javac (as build/check.sh does) and drops each file with an error, until what is
left compiles. Usage: build/left-out.py [DIR] (default target-check, prepared by check.sh)."""
import os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
D = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else 'target-check')
if not os.path.exists(os.path.join(D, 'r-classes')):
    sys.exit('run build/check.sh %s first' % D)
# R from the resources as they are now.
subprocess.run(['bash', 'build/link-resources.sh', D], check=True)
subprocess.run(['rm', '-rf', D + '/r-classes']); os.makedirs(D + '/r-classes')
subprocess.run(['javac', '-nowarn', '-d', D + '/r-classes'] + [os.path.join(r, f) for r, _, fs in os.walk(D + '/generated-sources/r') for f in fs if f == 'R.java'], check=True)
CP = ':'.join([D + '/r-classes', D + '/classes', open(D + '/classpath.txt').read().strip()])
KCP = subprocess.run(['bash', '-c', 'sed -n "s/^KCP=//p" build/check.sh'], capture_output=True, text=True).stdout.strip()
KCP = subprocess.run(['bash', '-c', 'M2=~/.m2/repository/org/jetbrains; KV=2.2.21; echo ' + KCP], capture_output=True, text=True).stdout.strip()
SRC = 'src/main/java'
stubs = [os.path.join(r, f) for r, _, fs in os.walk('stubs/java') for f in fs if f.endswith(('.java', '.kt'))] if os.path.isdir('stubs/java') else []
files = set(os.path.join(r, f) for r, _, fs in os.walk(SRC) for f in fs if f.endswith(('.java', '.kt')))
# Files that the pom keeps out by hand (before the BEGIN marker) stay out.
by_hand = re.findall(r'<exclude>([^<]+)</exclude>', open('pom.xml').read().split('<!-- BEGIN left out -->')[0])
for pattern in by_hand:
    base = os.path.join(SRC, pattern[:-3]) + '/' if pattern.endswith('/**') else None
    files = {f for f in files if not (f.startswith(base) if base else f == os.path.join(SRC, pattern))}
every_candidate = set(files)

reasons = {}

def bad_files(out, ext):
    bad = set()
    for line in out.splitlines():
        m = re.match(r'^(?:file://)?(?:/work/main/)?(\S+?\.' + ext + r'):\d+(?::\d+)?:? (?:error|e):? ?(.*)', line)
        if m:
            p = os.path.relpath(os.path.abspath(m.group(1)))
            bad.add(p)
            reasons.setdefault(p, m.group(2).strip().rstrip('.'))
    return bad

def fqn(path):
    m = re.search(r'^\s*package\s+([\w.]+)', open(path, encoding='utf-8').read(), re.M)
    return (m.group(1) + '.' if m else '') + os.path.basename(path).split('.')[0]

by_name = {}
for f in files:
    by_name.setdefault(fqn(f), set()).add(f)
imports = {f: set(re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', open(f, encoding='utf-8').read(), re.M)) for f in files}

def drop(bad):
    """Drops the files and, with them, every file that imports a class whose file is dropped."""
    global files
    files -= bad
    while True:
        gone = {n for n, fs in by_name.items() if not fs & files}
        more = {}
        for f in files:
            for i in imports[f]:
                if i in gone or i.rsplit('.', 1)[0] in gone:
                    more[f] = 'imports %s, which is left out' % (i if i in gone else i.rsplit('.', 1)[0])
                    break
        if not more:
            return
        for f, why in more.items():
            reasons.setdefault(f, why)
        files -= set(more)

while True:
    changed = False
    while True:
        kt = sorted(f for f in files if f.endswith('.kt'))
        java = sorted(f for f in files if f.endswith('.java')) + stubs
        subprocess.run(['rm', '-rf', D + '/kt-classes', D + '/java-classes'])
        os.makedirs(D + '/kt-classes'); os.makedirs(D + '/java-classes')
        if not kt:
            break
        r = subprocess.run(['java', '-cp', KCP, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-nowarn', '-no-stdlib',
                            '-no-reflect', '-Xnullability-annotations=@android.annotation:warn', '-jvm-target', '17',
                            '-cp', CP, '-d', D + '/kt-classes'] + kt + java, capture_output=True, text=True)
        if r.returncode == 0:
            break
        bad = bad_files(r.stdout + r.stderr, 'kt') & files
        if not bad:
            sys.exit('kotlinc failed without a file to drop:\n' + (r.stdout + r.stderr)[-3000:])
        print('kotlinc: dropping %d' % len(bad), flush=True)
        drop(bad); changed = True
    open(D + '/java-files.txt', 'w').write('\n'.join(java) + '\n')
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-proc:none', '-d', D + '/java-classes',
                        '-cp', D + '/kt-classes:' + CP, '@' + D + '/java-files.txt'], capture_output=True, text=True)
    if r.returncode != 0:
        bad = bad_files(r.stdout + r.stderr, 'java') & files
        if not bad:
            sys.exit('javac failed without a file to drop:\n' + (r.stdout + r.stderr)[-3000:])
        print('javac: dropping %d' % len(bad), flush=True)
        drop(bad); changed = True
    if not changed:
        break

every = every_candidate
out = sorted(every - files)
# A folder all of whose files are left out is named once.
def collapse(paths):
    left = set(paths); result = []
    dirs = sorted(set(os.path.dirname(p) for p in paths), key=lambda d: d.count('/'))
    done = set()
    for d in dirs:
        if any(d == x or d.startswith(x + '/') for x in done):
            continue
        under = [f for f in every if f.startswith(d + '/')]
        if under and all(f in left for f in under) and d != SRC:
            done.add(d)
    for x in sorted(done):
        result.append(os.path.relpath(x, SRC) + '/**')
    for p in out:
        if not any(p.startswith(x + '/') for x in done):
            result.append(os.path.relpath(p, SRC))
    return result
names = collapse(out)
pom = open('pom.xml').read()
block = ''.join('                    <exclude>%s</exclude>\n' % n for n in names)
pom = re.sub(r'(<!-- BEGIN left out -->\n).*?( *<!-- END left out -->)', lambda m: m.group(1) + block + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)

# The tests that do not compile against what is in the build are left out with their screens.
tests = sorted(os.path.join(r, f) for r, _, fs in os.walk('src/test/java') for f in fs if f.endswith('.java'))
backend = sorted(os.path.join(r, f) for r, _, fs in os.walk('stubs/backend') for f in fs if f.endswith('.java'))
test_out = set()
while True:
    subprocess.run(['rm', '-rf', D + '/test-classes-check']); os.makedirs(D + '/test-classes-check')
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-proc:none', '-d', D + '/test-classes-check',
                        '-cp', D + '/java-classes:' + D + '/kt-classes:' + D + '/test-classes:' + CP] + [t for t in tests if t not in test_out] + backend,
                       capture_output=True, text=True)
    bad = bad_files(r.stdout + r.stderr, 'java') & set(tests)
    if r.returncode == 0 or not bad:
        break
    test_out |= bad
block = ''.join('                <exclude>%s</exclude>\n' % os.path.relpath(t, 'src/test/java') for t in sorted(test_out))
pom = re.sub(r'(<!-- BEGIN tests left out -->\n).*?( *<!-- END tests left out -->)', lambda m: m.group(1) + block + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('tests left out: %d' % len(test_out))

def why(name):
    if name.endswith('/**'):
        under = sorted(f for f in out if f.startswith(os.path.join(SRC, name[:-3]) + '/'))
        first = next((reasons[f] for f in under if f in reasons and not reasons[f].startswith('imports')), None)
        return 'its %d files do not compile yet%s' % (len(under), ' (e.g. %s)' % first if first else '')
    return reasons.get(os.path.join(SRC, name), 'does not compile yet')
lines = ''.join('- `%s`: %s\n' % (n, why(n).replace('`', "'")) for n in names) or '- none: every other file compiles.\n'
readme = open('README.md').read()
readme = re.sub(r'(<!-- BEGIN left out -->\n).*?(<!-- END left out -->)', lambda m: m.group(1) + lines + m.group(2), readme, flags=re.S)
open('README.md', 'w').write(readme)
print('in the build: %d files; left out: %d files (%d lines in the pom)' % (len(files), len(out), len(names)))
