// Stand-in for cn.aigestudio.datepicker.bizs.themes.DPTManager (the date picker's theme holder):
// gives the colours of the current theme; here one theme, its title bar colour.
package cn.aigestudio.datepicker.bizs.themes;

public final class DPTManager {

    private static DPTManager instance;

    private final int colorTitleBG = 0xFFFDA249;

    private DPTManager() {
    }

    public static synchronized DPTManager getInstance() {
        if (instance == null) {
            instance = new DPTManager();
        }
        return instance;
    }

    /** Background colour of the calendar's title bar. */
    public int colorTitleBG() {
        return colorTitleBG;
    }
}
