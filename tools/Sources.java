// Links the files of src/main/java that sources.txt names into the build's source folder.
// Run with the JDK's single-file launcher:  java tools/Sources.java <sources.txt> <src/main/java> <out>
//
// sources.txt: one entry a line, relative to src/main/java; '#' starts a comment.
//   a folder        -> every .kt and .java file beneath it
//   a file or glob  -> that file (glob syntax of java.nio PathMatcher: *, **, {a,b})
//   !entry          -> left out, whatever else names it
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class Sources {
    public static void main(String[] args) throws IOException {
        Path list = Paths.get(args[0]), root = Paths.get(args[1]).toAbsolutePath(), out = Paths.get(args[2]);
        List<PathMatcher> in = new ArrayList<>(), ex = new ArrayList<>();
        for (String raw : Files.readAllLines(list)) {
            String line = raw.replaceFirst("#.*", "").trim();
            if (line.isEmpty()) continue;
            boolean not = line.startsWith("!");
            String entry = (not ? line.substring(1) : line).trim().replaceFirst("/$", "");
            if (Files.isDirectory(root.resolve(entry))) entry = entry + "/**";
            (not ? ex : in).add(FileSystems.getDefault().getPathMatcher("glob:" + entry));
        }
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(root)) {
            files = s.filter(Files::isRegularFile)
                    .filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java"))
                    .map(root::relativize)
                    .filter(p -> in.stream().anyMatch(m -> m.matches(p)) && ex.stream().noneMatch(m -> m.matches(p)))
                    .collect(Collectors.toList());
        }
        for (Path p : files) {
            Path t = out.resolve(p);
            Files.createDirectories(t.getParent());
            Files.createSymbolicLink(t, root.resolve(p));
        }
        System.out.println("Sources: " + files.size() + " files of " + root + " in the build");
    }
}
