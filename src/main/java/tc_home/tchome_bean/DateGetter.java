/*
 * The private constructor leaves the nested Singleton holder to create the one eager instance;
 * both timestamps start at -1.
 */
package tc_home.tchome_bean;

public class DateGetter
{

    private DateGetter()
    {

    }

    private long lastFetchTime = -1;

    private long lastCheckTime = -1;

    public static class Singleton {
        private static final DateGetter instance = new DateGetter();

        private Singleton() {

        }
    }

}
