#!/usr/bin/env python3
"""Finds the source files that do not compile yet, with every file that needs one of them, and
writes them into the compiler excludes of pom.xml. Run after `mvn generate-sources`."""
import os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
ROOTS = ['src/main/java', 'stubs/java']
files = {}
for root in ROOTS:
    for d, _, names in os.walk(root):
        for n in names:
            if n.endswith('.java'):
                path = os.path.join(d, n)
                files[path] = os.path.relpath(path, root)
gen = [os.path.join(d, n) for d, _, ns in os.walk('target/generated-sources/r') for n in ns if n.endswith('.java')]
if not os.path.exists('target/cp-main.txt'):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                    '-Dmdep.outputFile=target/cp-main.txt'], check=True, capture_output=True)
cp = open('target/cp-main.txt').read().strip() + ':target/aar-classes'
excluded = set()
err = re.compile(r'^(\S+\.java):\d+: error')
while True:
    srcs = [f for f in files if f not in excluded]
    with tempfile.TemporaryDirectory() as out:
        with open(out + '/args', 'w') as a:
            a.write('\n'.join(srcs + gen))
        r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-proc:none', '-Xmaxerrs', '100000',
                            '-d', out, '-cp', cp, '@' + out + '/args'], capture_output=True, text=True)
    bad = {m.group(1) for m in map(err.match, r.stdout.splitlines() + r.stderr.splitlines()) if m}
    bad = {b[2:] if b.startswith('./') else b for b in bad} & set(files)
    print('round: %d files, %d with errors' % (len(srcs), len(bad)), file=sys.stderr)
    if r.returncode == 0:
        break
    if not bad:
        sys.exit(r.stdout + r.stderr)
    excluded |= bad
rels = sorted(files[f] for f in excluded)
pom = open('pom.xml').read()
start = pom.index('<!-- first-commit files left out')
start = pom.index('\n', start) + 1
end = pom.index('</excludes>')
pom = pom[:start] + ''.join('                        <exclude>%s</exclude>\n' % r for r in rels) + '                    ' + pom[end:]
open('pom.xml', 'w').write(pom)
print('\n'.join(rels))
