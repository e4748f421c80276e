/*
 * Rewrites every .class file under the directory given as the first argument, in place. It renames
 * each type reference that starts with a support-library prefix to its AndroidX or Material
 * prefix. An ASM Remapper tries MAP in order and swaps the first matching prefix, keeping the rest
 * of the name. A ClassRemapper applies it while a ClassReader streams the class into a
 * ClassWriter.
 */
import java.nio.file.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Points the support-library references of pre-AndroidX class files at AndroidX, as Android's Jetifier does. */
public class Jetify {
    /**
     * Matching is by prefix, so order matters: android/support/v4/app/FragmentActivity matches the
     * Fragment entry and becomes androidx/fragment/app/FragmentActivity. ViewPager must come
     * before the general v4/view/ entry.
     */
    static final String[][] MAP = { // first match wins
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar"},
            {"android/support/v7/app/", "androidx/appcompat/app/"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/", "androidx/core/widget/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"}};

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                for (String[] m : MAP)
                    if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                return name;
            }
        };
        try (var files = Files.walk(Path.of(args[0]))) {
            // The stream's iterator is used as an Iterable so for-each walks it lazily, and the
            // try block closes the walk.
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // Flags 0 compute no stack sizes or frames; the values read from the input are
                // written through the remapper.
                ClassWriter out = new ClassWriter(0);
                new ClassReader(Files.readAllBytes(p)).accept(new ClassRemapper(out, remapper), 0);
                Files.write(p, out.toByteArray());
            }
        }
    }
}
