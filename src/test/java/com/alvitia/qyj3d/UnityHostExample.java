package com.alvitia.qyj3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: it does Unity's part and no more. Android (Robolectric) starts MainApplication and the
 * manifest's launcher activity; then each line of the file named by -Dcalls is one call, as Unity
 * makes it: {@code name<TAB>arg<TAB>...}, where name is a public method of UnityMainActivity, or
 * {@code Class.method} for a public static method of a class in com.alvitia.qyj3d. What the app sends
 * to Unity (tag "Unity") and logs is printed as it happens.
 * <pre>mvn -q test -Dtest=UnityHostExample -Dcalls=FILE</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /** Launches the manifest's launcher activity as Android does; setup() runs what it posted. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activityClass, intent).setup();
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = launch().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            String[] parts = line.split("\t", -1);
            String[] args = Arrays.copyOfRange(parts, 1, parts.length);
            Class<?> target = UnityMainActivity.class;
            String name = parts[0];
            int dot = name.indexOf('.');
            if (dot > 0) {
                target = Class.forName("com.alvitia.qyj3d." + name.substring(0, dot));
                name = name.substring(dot + 1);
            }
            Method method = find(target, name, args.length);
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = convert(method.getParameterTypes()[i], args[i]);
            }
            System.out.println(">>> " + line.replace('\t', ' '));
            Object result = method.invoke(dot > 0 ? null : activity, values);
            if (method.getReturnType() != void.class) {
                System.out.println("<<< " + (result instanceof Object[] ? Arrays.toString((Object[]) result) : result));
            }
            // what the call posted to the main thread, and time for background threads (downloads)
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
    }

    private static Method find(Class<?> target, String name, int argCount) throws NoSuchMethodException {
        for (Method method : target.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argCount) {
                return method;
            }
        }
        throw new NoSuchMethodException(target.getSimpleName() + "." + name + " with " + argCount + " arguments");
    }

    private static Object convert(Class<?> type, String arg) {
        if (type == int.class) {
            return Integer.parseInt(arg);
        } else if (type == float.class) {
            return Float.parseFloat(arg);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(arg);
        }
        return arg;
    }
}
