// Runs in the app module (gmavenplus, phase generate-sources).
//  1. collects the res/ folders of all AARs (META-INF/aar-res/* inside android-deps / android-test-deps),
//     rewriting the few aapt2-only constructs that Debian's aapt (v1) rejects;
//  2. pins the ids of the hand-written R classes by generating values/public.xml from them (names the
//     code uses must exist; R entries that no code uses and no resource defines are left out);
//  3. runs aapt package -> target/aapt/resources.ap_ (binary resources for Robolectric) and generates
//     R.java for every library package that has resources (ids match the final table);
//  4. checks that the table matches the hand-written R.java, and writes
//     com/android/tools/test_config.properties (Robolectric binary resources) to the test class path.
import java.util.zip.ZipFile

def props = project.properties
String aapt = props['aapt.executable']
String frameworkRes = props['android.framework.res']
String pkg = props['android.package']
List<File> rJavas = props['android.rjava'].split(',').collect { new File(it.trim()) }
File src = new File(props['android.src'])
File target = new File(project.build.directory)
File work = new File(target, 'aapt')
File genR = new File(target, 'generated-sources/r')
File manifest = new File(src, 'AndroidManifest.xml')
File appRes = new File(src, 'res')
File appAssets = new File(src, 'assets')

def run = { List<String> cmd ->
    def p = cmd.execute()
    def out = new StringBuilder(), err = new StringBuilder()
    p.waitForProcessOutput(out, err)
    if (p.exitValue() != 0) throw new RuntimeException("aapt failed (${p.exitValue()}):\n${cmd.join(' ')}\n${out}\n${err}")
    return out.toString()
}

work.deleteDir(); genR.deleteDir()
work.mkdirs(); genR.mkdirs()

// --- framework attributes known to this aapt's framework-res.apk (Android 10): newer ones (android:lStar) are dropped
Set<String> knownAttrs = [] as Set
run([aapt, 'dump', 'resources', frameworkRes]).eachLine { l ->
    def m = l =~ /spec resource 0x[0-9a-f]+ android:attr\/(\w+)/
    if (m.find()) knownAttrs << m.group(1)
}

// --- library resources
File libRoot = new File(work, 'libs')
def libs = []   // [name, resDir, package, hasSymbols]
Set<String> dropped = [] as Set
def fixXml = { String path, String s ->
    boolean values = path.contains('/values')
    if (values) {
        s = s.replaceAll(/<id name="([^"]*)"\s*\/>/, '<item type="id" name="$1"/>')
        s = s.replaceAll(/<attr name="android:(\w+)"[^>]*\/>/) { all, n -> knownAttrs.contains(n) ? all : { dropped << n; '' }() }
        s = s.replaceAll(/(?s)<item name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> knownAttrs.contains(n) ? all : { dropped << n; '' }() }
    } else {
        s = s.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> knownAttrs.contains(n) ? all : { dropped << n; '' }() }
    }
    return s
}
def addLib = { String name, Map<String, byte[]> files ->
    byte[] man = files['AndroidManifest.xml']
    if (man == null) return
    String lpkg = new groovy.xml.XmlSlurper().parseText(new String(man, 'UTF-8')).@package.text()
    byte[] rtxt = files['R.txt']
    boolean hasSymbols = rtxt != null && rtxt.length > 0
    boolean hasRes = files.keySet().any { it.startsWith('res/') }
    File dir = new File(libRoot, name)
    files.each { path, bytes ->
        if (!path.startsWith('res/')) return
        File f = new File(dir, path)
        f.parentFile.mkdirs()
        if (path.endsWith('.xml')) f.setText(fixXml(path, new String(bytes, 'UTF-8')), 'UTF-8') else f.bytes = bytes
    }
    libs << [name: name, res: hasRes ? new File(dir, 'res') : null, pkg: lpkg, symbols: hasSymbols]
}
project.artifacts.sort { it.id }.each { a ->
    File f = a.file
    if (f == null) return
    Map<String, Map<String, byte[]>> byLib = [:].withDefault { [:] }
    if (f.isDirectory()) {
        File root = new File(f, 'META-INF/aar-res')
        if (!root.isDirectory()) return
        root.eachFile { lib ->
            lib.eachFileRecurse(groovy.io.FileType.FILES) { x ->
                byLib[lib.name][lib.toPath().relativize(x.toPath()).toString().replace('\\', '/')] = x.bytes
            }
        }
    } else if (f.name.endsWith('.jar')) {
        new ZipFile(f).withCloseable { zf ->
            zf.entries().each { e ->
                if (e.directory || !e.name.startsWith('META-INF/aar-res/')) return
                def rest = e.name.substring('META-INF/aar-res/'.length())
                int i = rest.indexOf('/')
                byLib[rest.substring(0, i)][rest.substring(i + 1)] = zf.getInputStream(e).readAllBytes()
            }
        }
    }
    byLib.each { name, files -> addLib(name, files) }
}
libs = libs.unique { it.name }.sort { it.name }
if (dropped) log.info("aapt: dropped framework attributes unknown to ${frameworkRes}: ${dropped.sort()}")

// --- app resources, copied so that the generated public.xml can sit next to them
File appResCopy = new File(work, 'app-res')
appRes.eachFileRecurse(groovy.io.FileType.FILES) { x ->
    File t = new File(appResCopy, appRes.toPath().relativize(x.toPath()).toString())
    t.parentFile.mkdirs(); t.bytes = x.bytes
}
File assets = appAssets.isDirectory() ? appAssets : new File(work, 'assets')
assets.mkdirs()

def aaptPackage = { File apk, File rDir, File symbolsDir, List<String> extraPackages ->
    def cmd = [aapt, 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', frameworkRes, '-A', assets.path, '-S', appResCopy.path]
    libs.findAll { it.res }.each { cmd += ['-S', it.res.path] }
    if (apk) cmd += ['-F', apk.path]
    if (rDir) cmd += ['-m', '-J', rDir.path]
    if (symbolsDir) cmd += ['--output-text-symbols', symbolsDir.path]
    if (extraPackages) cmd += ['--extra-packages', extraPackages.join(':')]
    run(cmd)
}

// --- pass 1: which resources exist at all (R.txt of the merged table)
File sym1 = new File(work, 'pass1'); sym1.mkdirs()
aaptPackage(null, new File(work, 'pass1-r').with { it.mkdirs(); it }, sym1, [])
Set<String> defined = [] as Set
new File(sym1, 'R.txt').eachLine { l -> def p = l.split(' '); if (p[1] != 'styleable') defined << (p[1] + "/" + p[2]) }

// --- hand-written R classes -> public.xml
def pinned = [:]   // "type/name" -> id
rJavas.each { rJava ->
    String currentType = null
    rJava.eachLine { l ->
        def c = l =~ /class\s+(\w+)\s*\{/
        if (c.find()) { currentType = c.group(1); return }
        def m = l =~ /\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/
        if (m.find() && currentType && currentType != 'styleable') {
            String v = m.group(2)
            pinned[currentType + "/" + m.group(1)] = v.startsWith('0x') ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v)
        }
    }
}
// names that the code refers to (R.type.name) must be defined; the rest of R is pinned only where defined
Set<String> used = [] as Set
new File(src, 'java').eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (f.name == 'R.java' || !(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
    (f.text =~ /\bR\.(\w+)\.(\w+)/).each { all, t, n -> used << (t + "/" + n) }
}
def missing = pinned.keySet().findAll { used.contains(it) && !defined.contains(it) }
if (missing) throw new RuntimeException("aapt: resources used by the code and named in R.java are not defined: ${missing.sort()}")
pinned = pinned.findAll { k, v -> defined.contains(k) }
File publicXml = new File(appResCopy, 'values/public.xml')
publicXml.parentFile.mkdirs()
publicXml.withWriter('UTF-8') { w ->
    w << '<?xml version="1.0" encoding="utf-8"?>\n<!-- generated from the hand-written R classes by build/aapt.groovy -->\n<resources>\n'
    pinned.each { k, id ->
        def (t, n) = k.split('/')
        w << "  <public type=\"${t}\" name=\"${n}\" id=\"0x${Long.toHexString(id)}\"/>\n"
    }
    w << '</resources>\n'
}

// --- pass 2: the real table, R classes for the libraries (those whose R.txt is not empty)
def extra = libs.findAll { it.symbols && it.pkg != pkg }.collect { it.pkg }.unique()
File apk = new File(work, 'resources.ap_')
File sym2 = new File(work, 'symbols'); sym2.mkdirs()
aaptPackage(apk, genR, sym2, extra)

// --- the table must match the hand-written R classes; then drop aapt's R.java of the app package
def actual = [:]
new File(sym2, 'R.txt').eachLine { l -> def p = l.split(' '); if (p[1] != 'styleable') actual[p[1] + "/" + p[2]] = Long.decode(p[3]) }
def wrong = pinned.findAll { k, v -> actual[k] != v }
if (wrong) throw new RuntimeException("aapt: ids differ from the hand-written R classes: " + wrong.collect { k, v -> "${k}: R.java 0x${Long.toHexString(v)} table 0x${Long.toHexString(actual[k] ?: 0)}" })
new File(genR, pkg.replace('.', '/') + '/R.java').delete()
project.addCompileSourceRoot(genR.path)

// --- Robolectric: binary resources
File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def p = new Properties()
p['android_merged_manifest'] = manifest.absolutePath
p['android_resource_apk'] = apk.absolutePath
p['android_merged_assets'] = assets.absolutePath
p['android_custom_package'] = pkg
cfg.withWriter('UTF-8') { p.store(it, 'generated by build/aapt.groovy') }
log.info("aapt: ${libs.size()} libraries (${libs.count { it.res }} with res), ${pinned.size()} pinned ids, R classes for ${extra.size()} library packages -> ${apk}")
