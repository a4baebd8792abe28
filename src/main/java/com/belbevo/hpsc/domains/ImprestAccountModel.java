/*
 * Plain holder: the balance and both totals arrive as strings, not numbers, and the income and
 * expense lists share one empty entry type.
 */
package com.belbevo.hpsc.domains;

import java.util.List;

/**
 * The imprest account: its balance and its income and expense entries.
 */
public class ImprestAccountModel {
    public int uniqueId;
    public List<ImprestAccountData> incomjosnarray;
    public List<ImprestAccountData> expensejsonarray;
    public String balance;
    public String totalcredit;
    public String totaldebit;

    /**
     * One income or expense entry; the app reads none of its fields.
     */
    public static class ImprestAccountData {
    }
}
