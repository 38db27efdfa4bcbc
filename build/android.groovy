// Run by gmavenplus-plugin (goal "execute") in phase generate-sources.
// 1. every resolved artifact of type "aar" (direct or transitive, any scope) is unzipped to
//    target/aar/<g>_<a>-<v>/ and the artifact's file is switched to its classes.jar and marked
//    "added to classpath", so kotlinc, javac, surefire and exec:java all see it like a jar;
// 2. aapt (aapt1) compiles src/main/res + each compile/runtime AAR's res/ against the API 29
//    framework-res.apk into target/resources.ap_ and writes R.java for the app package and for
//    android.extraPackages (aapt --extra-packages); each AAR package gets an R.java built from the
//    AAR's R.txt with the merged ids (library classes.jar carry no R classes);
// 3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import groovy.xml.XmlSlurper

def log = log
def props = project.properties
File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aar')
String aapt = props['android.aapt'] ?: 'aapt'
String frameworkRes = props['android.frameworkRes'] ?: '/usr/share/android-framework-res/framework-res.apk'
File manifest = new File(base, props['android.manifest'] ?: 'src/main/AndroidManifest.xml')
File appRes = new File(base, props['android.res'] ?: 'src/main/res')
File appAssets = new File(base, props['android.assets'] ?: 'src/main/assets')
File genDir = new File(target, 'generated-sources/r')
File apk = new File(target, 'resources.ap_')

def unzip = { File zip, File dest ->
  dest.deleteDir(); dest.mkdirs()
  new ZipFile(zip).withCloseable { zf ->
    zf.entries().each { e ->
      File out = new File(dest, e.name)
      if (!out.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad zip entry ${e.name}")
      if (e.directory) { out.mkdirs() } else { out.parentFile.mkdirs(); out.withOutputStream { os -> os << zf.getInputStream(e) } }
    }
  }
}


// aapt1 cannot read some things AGP/aapt2-era AARs contain; fix the unpacked copy once, in place.
def sanitizeForAapt1 = { File resDir ->
  if (!resDir.isDirectory()) return
  resDir.eachDir { d ->
    if (!d.name.startsWith('values')) {
      // aapt1 rejects forward references '@id/x' to ids declared later with '@+id/x' (aapt2 accepts them)
      d.eachFileMatch(~/.*\.xml/) { f ->
        String s = f.getText('UTF-8')
        if (s.contains('"@id/')) f.setText(s.replace('"@id/', '"@+id/'), 'UTF-8')
      }
      return
    }
    d.eachFileMatch(~/.*\.xml/) { f ->
      String s = f.getText('UTF-8'), o = s
      // <id name="x"/>  ->  <item type="id" name="x"/>
      s = s.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
      s = s.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
      // aapt2-only elements
      s = s.replaceAll(/(?s)<macro\b.*?<\/macro>/, '').replaceAll(/(?s)<overlayable\b.*?<\/overlayable>/, '')
      s = s.replaceAll(/(?s)<staging-public-group\b.*?<\/staging-public-group>/, '')
      // inside declare-styleable: <attr format=".." name="android:foo"/> would (re)define android:foo for aapt1
      // -> drop the format; and drop duplicate <attr> entries
      s = s.replaceAll(/(?s)<declare-styleable\b[^>]*>.*?<\/declare-styleable>/) { String ds ->
        ds = ds.replaceAll(/<attr\b([^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]+"[^>]*)\/>/, '<attr$1$2/>')
        ds = ds.replaceAll(/<attr\b([^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"([^>]*)\/>/, '<attr$1$2/>')
        Set<String> seen = new HashSet<>()
        ds.replaceAll(/(?s)<attr\b[^>]*?name="([^"]+)"[^>]*?(\/>|>.*?<\/attr>)/) { List<String> m ->
          seen.add(m[1]) ? m[0] : ''
        }
      }
      if (s != o) f.setText(s, 'UTF-8')
    }
  }
}

// AARs still built against the support library (SmartRefreshLayout's kernel): map its types to AndroidX, as
// AGP's jetifier does, so javac/kotlinc and the runtime see the AndroidX classes.
def jetifyMap = [
  'android/support/annotation/': 'androidx/annotation/',
  'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
  'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
  'android/support/v4/app/': 'androidx/fragment/app/',
  'android/support/v4/content/': 'androidx/core/content/',
  'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
  'android/support/v4/view/': 'androidx/core/view/',
  'android/support/v4/widget/': 'androidx/core/widget/',
  'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
]
def jetify = { File jar ->
  def remapper = new org.objectweb.asm.commons.Remapper() {
    String map(String name) { def e = jetifyMap.find { name.startsWith(it.key) }; e ? e.value + name.substring(e.key.length()) : name }
  }
  File tmp = new File(jar.path + '.tmp')
  boolean changed = false
  new ZipFile(jar).withCloseable { zf ->
    new java.util.zip.ZipOutputStream(new FileOutputStream(tmp)).withCloseable { zos ->
      zf.entries().each { e ->
        byte[] b = zf.getInputStream(e).bytes
        if (e.name.endsWith('.class') && new String(b, 'ISO-8859-1').contains('android/support/')) {
          def cw = new org.objectweb.asm.ClassWriter(0)
          new org.objectweb.asm.ClassReader(b).accept(new org.objectweb.asm.commons.ClassRemapper(cw, remapper), 0)
          b = cw.toByteArray(); changed = true
        }
        zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos.write(b); zos.closeEntry()
      }
    }
  }
  if (changed) { jar.delete(); tmp.renameTo(jar) } else tmp.delete()
}

List<File> libRes = []
List<File> libAssets = []
Map<String, List<File>> libRtxt = [:]
int n = 0
project.artifacts.each { a ->
  if (a.type != 'aar') return
  File src = a.file
  File dir = new File(aarRoot, "${a.groupId}_${a.artifactId}-${a.baseVersion}")
  File classes = new File(dir, 'classes.jar')
  if (src.name.endsWith('.aar')) {
    File stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < src.lastModified()) { unzip(src, dir); sanitizeForAapt1(new File(dir, 'res')); if (classes.exists()) jetify(classes); stamp.text = src.path }
    if (!classes.exists()) { // AAR without code: give the classpath an empty jar
      new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    }
    File libs = new File(dir, 'libs')
    if (libs.isDirectory() && libs.list().length > 0) log.warn("AAR ${a} has libs/*.jar, not added: ${libs.list()}")
    a.file = classes
  }
  def h = new DefaultArtifactHandler('aar')
  h.extension = 'jar'; h.language = 'java'; h.addedToClasspath = true
  a.artifactHandler = h
  n++
  if (a.scope in ['compile', 'runtime']) {   // test-scope AARs (androidx.test:monitor ...) only go on the classpath
    File res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) libRes << res
    File assets = new File(dir, 'assets')
    if (assets.isDirectory()) libAssets << assets
    def m = new XmlSlurper(false, false).parse(new File(dir, 'AndroidManifest.xml'))
    String pkg = m.@package.text()
    File rtxt = new File(dir, 'R.txt')
    if (rtxt.isFile() && rtxt.length() > 0) libRtxt[pkg] = (libRtxt[pkg] ?: []) + [rtxt]
  }
}
log.info("android.groovy: ${n} AARs on the classpath, ${libRes.size()} res dirs")


// R.java for one library package: the symbols its R.txt lists, with the ids of the merged (app) R.txt.
def writeLibraryR = { File appRtxt, Map<String, List<File>> libs, File outDir ->
  Map<String, String> ids = [:]      // "type name" -> "int 0x7f..." / "int[] { ... }"
  appRtxt.eachLine { l -> def t = l.split(' ', 4); if (t.length == 4) ids[t[1] + ' ' + t[2]] = t[0] + ' ' + t[3] }
  libs.each { pkg, files ->
    int missing = 0   // symbols of an older dependency version that the resolved one no longer has
    Map<String, Map<String, String>> byType = new TreeMap<>()
    files.each { f -> f.eachLine { l ->
      def t = l.split(' ', 4); if (t.length < 4) return
      String v = ids[t[1] + ' ' + t[2]]
      if (v == null) { missing++; return }
      byType.computeIfAbsent(t[1]) { new TreeMap<>() }[t[2]] = v
    } }
    StringBuilder sb = new StringBuilder("/* generated from R.txt by build/android.groovy */\npackage ${pkg};\n\npublic final class R {\n  private R() {}\n")
    byType.each { type, fields ->
      sb.append("  public static final class ${type} {\n    private ${type}() {}\n")
      fields.each { name, v ->
        int sp = v.indexOf(' ')
        sb.append("    public static final ${v.substring(0, sp)} ${name} = ${v.substring(sp + 1)};\n")
      }
      sb.append("  }\n")
    }
    sb.append("}\n")
    if (missing) log.debug("${pkg}: ${missing} R.txt symbols not in the merged table, left out")
    File f = new File(outDir, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs(); f.text = sb.toString()
  }
}

// ---- aapt ----
def appPackage = new XmlSlurper(false, false).parse(manifest).@package.text()
Set<String> extra = new LinkedHashSet<>()
(props['android.extraPackages'] ?: '').split('[,:\\s]+').findAll { it }.each { extra << it }
extra.remove(appPackage)
// AAR packages get R classes below, from their own R.txt (like AGP): far smaller than aapt's
// --extra-packages copies of the whole table.

List<File> inputs = [manifest, new File(base, 'pom.xml')]
appRes.eachFileRecurse { inputs << it }
long newest = inputs.collect { it.lastModified() }.max()
if (!apk.exists() || apk.lastModified() < newest || !genDir.exists()) {
  genDir.deleteDir(); genDir.mkdirs()
  List<String> cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
      '--min-sdk-version', props['android.minSdk'] ?: '21', '--target-sdk-version', props['android.targetSdk'] ?: '29',
      '-M', manifest.path, '-I', frameworkRes, '-J', genDir.path, '-F', apk.path,
      '--output-text-symbols', target.path]
  if (appRes.isDirectory()) cmd += ['-S', appRes.path]
  libRes.each { cmd += ['-S', it.path] }                 // left-most -S wins on conflicts: app first
  if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
  libAssets.each { cmd += ['-A', it.path] }
  if (extra) cmd += ['--extra-packages', extra.join(':')]
  log.info("aapt: " + cmd.collect { it.contains(' ') ? "'$it'" : it }.join(' ').take(400) + ' ...')
  new File(target, 'aapt-command.txt').text = cmd.join(' ') + '\n'
  def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
  String out = p.inputStream.text
  if (p.waitFor() != 0) { throw new IllegalStateException("aapt failed:\n" + out) }
  if (out.trim()) log.info(out.trim().readLines().take(20).join('\n'))
  writeLibraryR(new File(target, 'R.txt'), libRtxt.findAll { k, v -> k != appPackage && !extra.contains(k) }, genDir)
}
project.addCompileSourceRoot(genDir.path)

// ---- sources: src/main/java and each stubs/<library>/ ----
File stubs = new File(base, 'stubs')
if (stubs.isDirectory()) stubs.eachDir { project.addCompileSourceRoot(it.path) }

// ---- Robolectric build-system config (binary resources) ----
File cfgDir = new File(project.build.testOutputDirectory, 'com/android/tools')
cfgDir.mkdirs()
new File(cfgDir, 'test_config.properties').text = """\
android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPackage}
"""
