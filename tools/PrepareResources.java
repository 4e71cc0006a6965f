// Build step, run by Maven in generate-sources with the JDK's source launcher:
// unpacks the AARs (classes onto the class path, res for aapt), links the app's resources with
// Debian's aapt v1 into R classes and the resource package that Robolectric loads.
// Arguments: <project dir> <file with main AAR paths> <file with test-only AAR paths>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class PrepareResources {
    /**
     * Set at the start of main and read only there; the helper methods take every path they need
     * as an argument.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // All three arguments are required; with fewer, an array access throws before any file is
        // written.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path aarDir = target.resolve("aars"), gen = target.resolve("generated-sources/r");
        List<Path> aars = paths(args[1]);
        List<String> resDirs = new ArrayList<>();
        Map<String, Path> libraryRTxt = new LinkedHashMap<>();
        for (Path aar : aars) {
            // Each AAR unpacks under its file name without ".aar", so appcompat-1.2.0.aar goes to
            // target/aars/appcompat-1.2.0.
            Path out = aarDir.resolve(aar.getFileName().toString().replace(".aar", ""));
            unpack(aar, out, classes);
            // Only main AARs contribute res: it is rewritten for aapt v1 before the link and then
            // added as an -S directory, in AAR order.
            if (Files.isDirectory(out.resolve("res"))) {
                rewriteRes(out.resolve("res"));
                resDirs.add(out.resolve("res").toString());
            }
            // An AAR with no R.txt or no package attribute gets no generated R.
            String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
            if (Files.exists(out.resolve("R.txt")) && pkg != null) libraryRTxt.put(pkg, out.resolve("R.txt"));
        }
        // Test-only AARs put classes into test-classes and nothing else; their res and R.txt are
        // never linked.
        for (Path aar : paths(args[2])) unpack(aar, aarDir.resolve(aar.getFileName().toString().replace(".aar", "")), testClasses);

        Path symbols = target.resolve("symbols");
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // -m with -J writes R.java into package folders under generated-sources/r, for the
        // manifest package and for net.melsafen.jhub.inappsdk. -F writes the linked package
        // app.ap_. The framework.res system property can replace the default framework path.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", System.getProperty("framework.res", "/usr/share/android-framework-res/framework-res.apk"),
                "-J", gen.toString(), "-F", target.resolve("app.ap_").toString(),
                "--extra-packages", "net.melsafen.jhub.inappsdk",
                "-S", base.resolve("src/main/res").toString()));
        // The app's src/main/res is the first -S, and aapt lets the leftmost directory win a name
        // clash, so app resources override library ones. --auto-add-overlay lets later directories
        // add resources the first lacks.
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString(), "--output-text-symbols", symbols.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the build before any library R is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> appSymbols = new HashMap<>();
        // Lines read "<java type> <res type> <name> <value>", e.g. "int string app_name
        // 0x7f0b0001", which is keyed as "string app_name". The limit of 4 keeps a styleable value
        // such as "{ 0x7f010001, 0x7f010002 }" in one field.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) appSymbols.put(f[1] + " " + f[2], line);
        }
        // Library code reads its own package's R, so each library gets an R holding the ids that
        // app.ap_ uses.
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet()) writeLibraryR(e.getKey(), e.getValue(), appSymbols, gen);

        // Robolectric reads this file from the test class path to find the manifest, the resource
        // package and the package of its R.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("app.ap_")
                + "\nandroid_custom_package=ir.ixrenex.fandoghestan\n");
    }

    static List<Path> paths(String file) throws IOException {
        // Paths are joined by the platform separator, e.g. "a.aar:b.aar" on Linux. A blank file
        // gives no paths rather than one empty path.
        String text = Files.readString(Paths.get(file)).trim();
        if (text.isEmpty()) return List.of();
        return Arrays.stream(text.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    /** Unpacks an AAR once, and its classes.jar and libs/*.jar class files into classesDir. */
    static void unpack(Path aar, Path out, Path classesDir) throws IOException {
        // The stamp is written last, so an unpack that was cut short runs again in full. A missing
        // classesDir also forces a new extraction.
        Path stamp = out.resolve(".unpacked");
        if (Files.exists(stamp) && Files.exists(classesDir)) return;
        extract(new ZipInputStream(Files.newInputStream(aar)), out, n -> true);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
        if (Files.isDirectory(out.resolve("libs")))
            try (Stream<Path> s = Files.list(out.resolve("libs"))) { s.filter(j -> j.toString().endsWith(".jar")).forEach(jars::add); }
        // Only .class entries of the jars reach classesDir. A class already there from an earlier
        // jar is replaced.
        for (Path jar : jars) extract(new ZipInputStream(Files.newInputStream(jar)), classesDir, n -> n.endsWith(".class"));
        Files.writeString(stamp, "");
    }

    static void extract(ZipInputStream zip, Path dir, java.util.function.Predicate<String> want) throws IOException {
        try (zip) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !want.test(e.getName()) || e.getName().contains("..")) continue;
                Path f = dir.resolve(e.getName());
                // Parents are created per file because a zip need not list its directories as
                // entries.
                Files.createDirectories(f.getParent());
                Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites aapt2-only syntax in a library's res into what aapt v1 reads. */
    static void rewriteRes(Path res) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
        // Group 1 matches an android: attr with format before name, and group 2 one with format
        // after. For example, <attr name="android:textColor" format="color"/> becomes <attr
        // name="android:textColor"/>.
        Pattern attrFormat = Pattern.compile("<attr format=\"[^\"]*\" (name=\"android:)|(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"");
        for (Path f : xmls) {
            String text = Files.readString(f, StandardCharsets.UTF_8), was = text;
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // Only self-closing tags change, e.g. <id name="x"/> into <item type="id"
                // name="x"/>.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = attrFormat.matcher(text).replaceAll(m -> m.group(1) != null ? "<attr " + m.group(1) : m.group(2));
            } else {
                // In layouts and other non-values folders, a reference "@id/x becomes "@+id/x,
                // which defines the id if nothing declares it. Single-quoted values are left
                // alone.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // main calls this on every run, even when unpack was skipped. A second pass finds
            // nothing to change, and unchanged files are not rewritten.
            if (!text.equals(was)) Files.writeString(f, text, StandardCharsets.UTF_8);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Only the first package="..." counts. On null, main skips this library's R.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Writes a library's R with the ids that the app's link gave its symbols. */
    static void writeLibraryR(String pkg, Path rTxt, Map<String, String> appSymbols, Path gen) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            // Symbols the app's link did not produce are dropped. The field's Java type and value
            // come from the app's line, not the library's.
            String app = appSymbols.get(f[1] + " " + f[2]);
            if (app == null) continue;
            String[] a = app.split(" ", 4);
            // A styleable value "{ 0x7f010001 }" becomes "new int[] { 0x7f010001 }". The TreeMap
            // orders the inner classes by resource type.
            types.computeIfAbsent(a[1], k -> new StringBuilder())
                    .append("    public static ").append(a[0]).append(' ').append(a[2]).append(" = ")
                    .append(a[0].equals("int[]") ? "new int[] " + a[3] : a[3]).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, body) -> src.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
        src.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src.toString());
    }
}
