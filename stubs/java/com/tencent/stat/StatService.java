// Stand-in for Tencent MTA's com.tencent.stat.StatService: records the reports in memory and sends nothing.
package com.tencent.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    private static final List<StatMultiAccount> reportedAccounts = new ArrayList<>();

    public static synchronized void reportMultiAccount(Context context, StatMultiAccount account) {
        reportedAccounts.add(account);
    }
}
