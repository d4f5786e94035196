/*
 * Wraps AndPermission's SettingService in an AlertDialog that cannot be cancelled. showSetting
 * names the permissions in readable form, and the user's button choice either runs the service,
 * which opens the app's settings page, or cancels it. The Context from the constructor is used for
 * the names, the service and the dialog.
 */
package lannebex.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * Sends the user to the app's settings page for permissions that were refused for good.
 */
public class PermissionSetting {

    private final Context mContext;

    public PermissionSetting(Context context) {
        this.mContext = context;
    }

    public void showSetting(final List<String> permissions) {
        List<String> names = Permission.transformText(mContext, permissions);
        // Obtained before the dialog is built and captured by both button listeners.
        final SettingService settingService = AndPermission.permissionSetting(mContext);
        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("请在设置中打开以下权限：" + TextUtils.join("、", names))
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.cancel();
                    }
                })
                .show();
    }
}
