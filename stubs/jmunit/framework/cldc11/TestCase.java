// Stand-in for JMUnit's jmunit.framework.cldc11.TestCase: a MIDlet running the subclass's public test* methods (by reflection, Java SE only).
package jmunit.framework.cldc11;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.microedition.midlet.MIDlet;

public abstract class TestCase extends MIDlet {

    /**
     * Both arguments are ignored here, while JMUnit uses the count to call test(int) that many
     * times.
     */
    public TestCase(int testCount, String name) {
    }

    protected void startApp() {
        Method[] methods = getClass().getMethods();
        for (int i = 1; i < methods.length; i++) {
            for (int j = i; j > 0 && methods[j - 1].getName().compareTo(methods[j].getName()) > 0; j--) {
                Method m = methods[j];
                methods[j] = methods[j - 1];
                methods[j - 1] = m;
            }
        }
        int passed = 0;
        int failed = 0;
        for (int i = 0; i < methods.length; i++) {
            Method m = methods[i];
            if (!m.getName().startsWith("test") || m.getParameterTypes().length != 0) {
                continue;
            }
            try {
                m.invoke(this, new Object[0]);
                passed++;
            } catch (Throwable t) {
                if (t instanceof InvocationTargetException) {
                    t = ((InvocationTargetException) t).getTargetException();
                }
                failed++;
                System.out.println(m.getName() + " failed: " + t);
                t.printStackTrace(System.out);
            }
        }
        System.out.println(passed + " passed, " + failed + " failed");
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
