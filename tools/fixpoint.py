#!/usr/bin/env python3
"""Which main sources compile, whatever the pom excludes: javac over src/main/java, stubs/ and aapt's R, dropping
the files with errors until the rest compiles. Needs a build dir that generate-sources has filled.
Usage: tools/fixpoint.py [BUILD_DIR (default target)] [--pom]   (--pom: write the result into the pom's exclude list)
Prints the first round's errors of the files named by FILTER=substring, and the files that stay out."""
import subprocess, os, re, sys, tempfile
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
args = [a for a in sys.argv[1:] if not a.startswith('--')]
bdir = os.path.abspath(args[0]) if args else root + '/target'
cpf = tempfile.mktemp()
subprocess.run(['mvn', '-B', '-q', '-f', root + '/pom.xml', '-Dbuild.dir=' + bdir, 'dependency:build-classpath',
                '-Dmdep.outputFile=' + cpf], capture_output=True, check=True)
cp = ':'.join(j for j in open(cpf).read().strip().split(':') if not j.endswith('.aar')) + ':' + bdir + '/classes'
srcs = []
for d in ['src/main/java', 'stubs', os.path.relpath(bdir, root) + '/generated-sources/r']:
    for p, _, fs in os.walk(os.path.join(root, d)):
        srcs += [os.path.join(p, f) for f in fs if f.endswith('.java') and not f.startswith('R$')]
out = tempfile.mkdtemp(); lst = tempfile.mktemp()
excluded = set(); first = None
while True:
    open(lst, 'w').write('\n'.join(s for s in srcs if s not in excluded))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-d', out,
                        '-cp', cp, '@' + lst], capture_output=True, text=True)
    if first is None: first = r.stderr
    bad = set(re.findall(r'^(/\S+\.java):\d+: error', r.stderr, re.M))
    if not bad: break
    excluded |= bad
flt = os.environ.get('FILTER')
if flt:
    blocks = re.split(r'(?m)^(?=/\S+\.java:\d+: error)', first)
    print(''.join(b for b in blocks if flt in b.split(':')[0])[:20000])
mainex = sorted(os.path.relpath(e, root + '/src/main/java') for e in excluded if e.startswith(root + '/src/main/java/'))
other = sorted(os.path.relpath(e, root) for e in excluded if not e.startswith(root + '/src/main/java/'))
print('out of the build:', len(mainex), 'main files' + (', and NOT COMPILING: ' + ' '.join(other) if other else ''))
if '--pom' in sys.argv:
    pom = open(root + '/pom.xml').read()
    marker = '<!-- EXCLUDES: files that do not compile yet (this list only shrinks) -->'
    pom = re.sub(re.escape(marker) + r'(\n\s*<exclude>[^<]*</exclude>)*', marker + ''.join(
        '\n                <exclude>%s</exclude>' % e for e in mainex), pom)
    open(root + '/pom.xml', 'w').write(pom)
else:
    print('\n'.join(mainex) if os.environ.get('LIST') else '')
