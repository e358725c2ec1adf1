package app.camera2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import strings.Oak.Values;

public final class ShareClickListener2 implements View.OnClickListener {

    public final ResetDialogHandler holder;
    public final Uri uri;

    public final int caseId;

    public ShareClickListener2(ResetDialogHandler oneonroll, Uri uuurrrii, int mode) {
        caseId = mode;
        holder = oneonroll;
        uri = uuurrrii;
    }

    @Override
    public final void onClick(View v) {
        switch (caseId) {
            case 0:
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(335544320);
                intent.setDataAndType(uri, "video/*");
                intent.addFlags(1);
                intent.addFlags(2);
                holder.parent.activity.startActivity(Intent.createChooser(intent, null));
                return;

            default:
                // Here the Uri travels only as an extra, not as data, and the type is set on its
                // own.
                Intent intentShare = new Intent(Values.intentAction);
                intentShare.putExtra("android.intent.extra.STREAM", uri);
                intentShare.setType("video/*");
                intentShare.addFlags(335544320);
                intentShare.addFlags(1);
                intentShare.addFlags(2);
                holder.parent.activity.startActivity(Intent.createChooser(intentShare, null));
                return;
        }
    }
}
