#!/usr/bin/env python3
"""Build step, run by the pom in generate-sources: puts the AAR libraries on the class paths and links
the resources with Debian's aapt (API 29 framework), as ../shared/BUILD-NOTES.md describes.

usage: android_resources.py <android-all jar>
- unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs: target/test-classes);
- copies each AAR's res/ and rewrites what aapt 1 can't read (macros, <id>, styleable attr formats,
  forward @id references, percent dimens, -v30 and newer folders);
- builds a second "android" package with the framework attrs newer than API 29 that the AARs use,
  at their real ids read from android-all's android.R$attr;
- links src/main/res with the AAR res into target/resources.ap_, writes R for the app and each library
  package, and the app's BuildConfig, into target/generated-sources/r, and Robolectric's
  test_config.properties."""
import glob, io, os, re, shutil, subprocess, sys, zipfile

T = os.path.abspath('target')
APP = 'com.caldano.homelifestyleclub'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for e in jar.infolist():
                        if e.is_dir() or e.filename == 'META-INF/MANIFEST.MF' or re.search(r'\.(SF|RSA|DSA)$', e.filename):
                            continue
                        jar.extract(e, dest)


def rewrite_res(res):
    for d in list(os.listdir(res)):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for f in glob.glob(res + '/values*/*.xml'):
        text = open(f, encoding='utf-8').read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
    for f in glob.glob(res + '/*/*.xml'):
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
        if '/values' in f:
            new = re.sub(r'<id name=', '<item type="id" name=', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r'<attr \1', new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def aar_package(aar):
    with zipfile.ZipFile(aar) as z:
        m = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8'))
        return m.group(1) if m else None


def extra_android(android_all, attrs):
    """A resource apk of package "android" that holds the given framework attrs at their real ids."""
    out = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$attr'],
                         capture_output=True, text=True, check=True).stdout
    ids = dict(re.findall(r'int (\w+) = (-?\d+);', out))
    d = os.path.join(T, 'android-extra')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d + '/res/values')
    open(d + '/AndroidManifest.xml', 'w').write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    fmt = 'reference|string|integer|boolean|color|float|dimension|fraction'
    with open(d + '/res/values/attrs.xml', 'w') as f:
        f.write('<resources>\n' + ''.join(f'  <attr name="{a}" format="{fmt}"/>\n' for a in attrs if a in ids) + '</resources>\n')
    with open(d + '/res/values/public.xml', 'w') as f:
        f.write('<resources>\n' + ''.join(f'  <public type="attr" name="{a}" id="0x{int(ids[a]) & 0xffffffff:08x}"/>\n' for a in attrs if a in ids) + '</resources>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', d + '/AndroidManifest.xml', '-S', d + '/res', '-I', FRAMEWORK,
                    '-F', d + '/android-extra.apk'], check=True)
    return d + '/android-extra.apk'


def main():
    android_all = sys.argv[1]
    main_aars = sorted(glob.glob(T + '/aars/main/*.aar'))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(T + '/aars/test/*.aar')) if os.path.basename(a) not in main_names]
    for aar in main_aars:
        unpack_classes(aar, T + '/classes')
    for aar in test_aars:
        unpack_classes(aar, T + '/test-classes')

    res_dirs, packages = [], []
    shutil.rmtree(T + '/aar-res', ignore_errors=True)
    for aar in main_aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            members = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
            if members:
                z.extractall(T + '/aar-res/' + name, members)
                rewrite_res(T + '/aar-res/' + name + '/res')
                res_dirs.append(T + '/aar-res/' + name + '/res')
        pkg = aar_package(aar)
        if pkg and pkg != APP and pkg not in packages:
            packages.append(pkg)

    r_dir = T + '/generated-sources/r'
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    os.makedirs(os.path.abspath('src/main/assets'), exist_ok=True)
    includes, missing = ['-I', FRAMEWORK], set()
    for attempt in range(4):
        cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
        for r in res_dirs:
            cmd += ['-S', r]
        cmd += includes + ['-J', r_dir, '--custom-package', APP, '--extra-packages', ':'.join(packages),
                           '--output-text-symbols', T, '-F', T + '/resources.ap_']
        run = subprocess.run(cmd, capture_output=True, text=True)
        more = set(re.findall(r"No resource identifier found for attribute '(\w+)' in package 'android'", run.stderr)
                   + re.findall(r"unable to find attribute android:(\w+)", run.stderr))
        if run.returncode == 0 or not more - missing:
            break
        missing |= more
        includes = ['-I', FRAMEWORK, '-I', extra_android(android_all, sorted(missing))]
    if run.returncode != 0:
        sys.stderr.write(run.stderr)
        sys.exit(run.returncode)

    # What Gradle would generate: the BuildConfig of the app's code package.
    os.makedirs(r_dir + '/com/caldano/gritty', exist_ok=True)
    with open(r_dir + '/com/caldano/gritty/BuildConfig.java', 'w') as f:
        f.write(f'package com.caldano.gritty;\n\npublic final class BuildConfig {{\n'
                f'  public static final String APPLICATION_ID = "{APP}";\n}}\n')

    conf = T + '/test-classes/com/android/tools'
    os.makedirs(conf, exist_ok=True)
    with open(conf + '/test_config.properties', 'w') as f:
        f.write(f'android_resource_apk={T}/resources.ap_\n'
                f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
                f'android_merged_resources={os.path.abspath("src/main/res")}\n'
                f'android_merged_assets={os.path.abspath("src/main/assets")}\n'
                f'android_custom_package={APP}\n')


if __name__ == '__main__':
    main()
