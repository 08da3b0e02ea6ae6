// Stand-in for cn.aigestudio.datepicker.cons.DPMode (the date picker's picking mode): SINGLE picks
// one day at a time.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE
}
