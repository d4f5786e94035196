/*
 * Implements AndPermission's Rationale hook with an AlertDialog. The dialog lists the permissions
 * by readable name and hands the user's choice back to the library's RequestExecutor: the positive
 * button resumes the request and the negative button cancels it.
 */
package lannebex.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * Explains a permission that was refused once and lets the user ask again or give up.
 */
public class DefaultRationale implements Rationale {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // transformText turns permission strings into readable names, which are joined with an
        // enumeration comma for the message.
        List<String> names = Permission.transformText(context, permissions);
        // Not cancelable, so the back key cannot close the dialog without the executor hearing
        // either execute or cancel.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("一键登录需要以下权限：" + TextUtils.join("、", names))
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
