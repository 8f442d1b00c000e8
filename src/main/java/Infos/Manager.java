/*
 * Static game state shared across the plugin: start flags, a stats switch, and integer and enabled
 * fields per mode.
 */
package Infos;

import Main.FFA;

public class Manager {

    public static boolean
    ffaIniziato = false,
    statsAttive = true,
    meetupIniziato = false;

    public static int
    timebomb = 0,
    fireless = 0,
    rodless = 0,
    bowless = 0,
    nofall = 0;

    /**
     * Read once at class load, so FFA.getInstance() must already be set.
     */
    public static boolean tuttoPronto = FFA.getInstance().getConfig().getBoolean("Meetup Ready.Chunked");

    //Votazioni

    public static boolean

    timebombEnabled = false,
    rodlessEnabled = false,
    bowlessEnabled = false,
    nofallEnabled = false,
    firelessEnabled = false;

}
