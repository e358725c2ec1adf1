package host;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * A restart as a new process: the app's classes come back with fresh statics, and only what the
 * app saved on disk (its SharedPreferences files, its files, its external storage) carries over.
 * ActivityController.recreate() keeps every static of the app, so it proves nothing about saving.
 *
 * How: Robolectric loads the app's classes (and Android's) in a sandbox class loader, and keeps
 * one sandbox per InstrumentationConfiguration (SandboxManager's key compares, among others, the
 * classes not to acquire). This runner gives each test method a configuration of its own (a
 * class name that exists nowhere is marked "not to acquire"), hence a sandbox of its own with
 * fresh classes. Re-running the static initializers of instrumented app classes would need every
 * loaded class found and each static zeroed first, and the old threads would keep old objects; a
 * new class loader has none of that. A test that names a follow-up method with
 * {@code @FreshStart.Then("name")} runs first; when it has passed, the app's pending preference
 * writes are flushed (QueuedWork) and the test's data folder is copied aside. The follow-up (a
 * public method that is no @Test of its own) then runs in its own sandbox on that sandbox's main
 * thread, with the copy put into its data folder before its @Before methods. Robolectric gives
 * each test a new data folder (a TempDirectory named after the method, deleted only when the JVM
 * exits), so nothing else carries over.
 *
 * Use: {@code @RunWith(FreshStart.class)} on the class; the test does the user's steps and ends
 * (as a user leaves the app); the follow-up starts the app as any test does (permissions, the
 * stand-in camera, the activity) and checks what came back. What the test saw and expects back
 * (plain Strings and numbers) it hands over with note/noted: FreshStart itself is kept out of the
 * sandboxes, so its notes are the same for both. Each sandbox costs a few seconds.
 */
public class FreshStart extends RobolectricTestRunner {
    /** The method that runs as the fresh start after this test. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Then {
        String value();
    }

    private static final Map<String, Object> NOTES = new ConcurrentHashMap<>();
    private final Map<String, FrameworkMethod> followUps = new HashMap<>();
    private Path saved;

    /** A value (a String, a number) that the test hands to its follow-up. */
    public static void note(String name, Object value) {
        NOTES.put(name, value);
    }

    public static Object noted(String name) {
        return NOTES.get(name);
    }

    public FreshStart(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The follow-ups are methods of the class too, so that Robolectric prepares them as tests. */
    @Override
    protected List<FrameworkMethod> computeTestMethods() {
        List<FrameworkMethod> methods = new ArrayList<>(super.computeTestMethods());
        for (FrameworkMethod test : super.computeTestMethods()) {
            Then then = test.getAnnotation(Then.class);
            if (then == null) continue;
            try {
                methods.add(new FrameworkMethod(getTestClass().getJavaClass().getMethod(then.value())));
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("no public method " + then.value(), e);
            }
        }
        return methods;
    }

    /** ... but only the tests run on their own. */
    @Override
    protected List<FrameworkMethod> getChildren() {
        List<FrameworkMethod> tests = new ArrayList<>();
        for (FrameworkMethod m : super.getChildren()) {
            if (m.getAnnotation(Test.class) != null) tests.add(m);
            else followUps.put(m.getMethod().getName(), m);
        }
        return tests;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(FreshStart.class.getName())
                .doNotAcquireClass(FreshStart.class.getName() + "$Sandbox$" + method.getMethod().getName()).build();
    }

    @Override
    protected Statement methodBlock(FrameworkMethod method) {
        Statement test = super.methodBlock(method);
        Then then = method.getAnnotation(Then.class);
        if (then == null) return test;
        FrameworkMethod after = followUps.get(then.value());
        Statement fresh = super.methodBlock(after);
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                test.evaluate();
                Throwable[] failure = new Throwable[1];
                getSandbox(after).runOnMainThreadWithClassLoader(() -> {
                    try {
                        fresh.evaluate();
                    } catch (Throwable t) {
                        failure[0] = t;
                    }
                });
                if (failure[0] != null) throw failure[0];
            }
        };
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        if (followUps.containsValue(method) && saved != null) copy(saved, tempDirectory(sandbox.getRobolectricClassLoader()));
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        if (method.getAnnotation(Then.class) != null) {
            ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
            try {
                Class.forName("android.app.QueuedWork", true, loader).getMethod("waitToFinish").invoke(null);
                saved = Files.createTempDirectory("fresh-start");
                copy(tempDirectory(loader), saved);
            } catch (Exception e) {
                throw new IllegalStateException("the saved state could not be kept", e);
            }
        }
        super.afterTest(method, bootstrappedMethod);
    }

    /** The sandbox's own RuntimeEnvironment.getTempDirectory().getBasePath(). */
    private static Path tempDirectory(ClassLoader loader) throws Exception {
        Object dir = Class.forName(RuntimeEnvironment.class.getName(), true, loader).getMethod("getTempDirectory").invoke(null);
        return (Path) dir.getClass().getMethod("getBasePath").invoke(dir);
    }

    private static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(target);
                else Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
