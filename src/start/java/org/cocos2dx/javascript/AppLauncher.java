package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ads.manager.example.AdExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * The start under Robolectric, the Android host here: start launches AppActivity, then makes the
 * bridge calls given in -Dcalls as the game's script does ("Class.method:arg1,arg2", separated by
 * ';'), printing each returned value and each script sent to the engine; example runs the ad
 * library's example.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // setup runs onCreate, so the channel and the managers are set up before any bridge call.
        Robolectric.buildActivity(AppActivity.class).setup();
        // An unset property gives "", which splits into one blank entry that is skipped below.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) {
                continue;
            }
            // Splits on the first ':' only, so the arguments may themselves contain ':'.
            String[] parts = call.trim().split(":", 2);
            String[] name = parts[0].split("\\.");
            // Limit -1 keeps trailing empty arguments. For example, "a," gives two arguments, "a"
            // and "".
            String[] args = parts.length > 1 ? parts[1].split(",", -1) : new String[0];
            System.out.println(call.trim() + " -> " + invoke(name[0], name[1], args));
            TestApp.settle();
        }
        TestApp.scripts().forEach(script -> System.out.println("evalString: " + script));
    }

    @Test
    public void example() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdExample.run(activity, container);
        // Advances ten seconds of main-looper time so that delayed callbacks fire.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
    }

    /** The engine converts the script's arguments to the method's parameter types. */
    private static Object invoke(String className, String methodName, String[] args) throws Exception {
        // The first public method whose name and argument count match is called. Overloads with
        // the same count are not told apart.
        for (Method method : Class.forName("org.cocos2dx.javascript." + className).getMethods()) {
            if (!method.getName().equals(methodName) || method.getParameterCount() != args.length) {
                continue;
            }
            Object[] values = new Object[args.length];
            Class<?>[] types = method.getParameterTypes();
            for (int i = 0; i < args.length; i++) {
                // Only int and boolean are converted. Every other parameter gets the raw string.
                values[i] = types[i] == int.class ? Integer.valueOf(args[i])
                        : types[i] == boolean.class ? Boolean.valueOf(args[i]) : args[i];
            }
            // The receiver is null, so only static methods can be called.
            return method.invoke(null, values);
        }
        throw new NoSuchMethodException(className + "." + methodName + " with " + args.length + " arguments");
    }
}
