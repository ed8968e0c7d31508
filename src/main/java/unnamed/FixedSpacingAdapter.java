package unnamed;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter of the local binding cards (CardItem): one row per device found on the local network,
 * showing its name, or the trailing card while there is none, with the same spacing around every row. ids holds the device ids in the
 * order of the device cards.
 */
public final class FixedSpacingAdapter extends BaseAdapter {
    public final ArrayList items = new ArrayList();
    public final ArrayList ids = new ArrayList();
    /** The list view showing the cards, once a row was made; announcements go through it. */
    public View attachedView;

    public FixedSpacingAdapter() {
        items.add(new CardItem());
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        attachedView = parent;
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int spacing = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(spacing, spacing, spacing, spacing);
        row.setGravity(Gravity.CENTER_VERTICAL);
        CardItem item = (CardItem) items.get(position);
        row.setText(item.request != null && item.request.peerInfo != null ? item.request.peerInfo.deviceName : "");
        // while joining, the card also shows the verification code of the handshake
        if (item.request != null && item.request.verificationCode != null) {
            row.append("\n");
            row.append(Html.fromHtml(AntiTamperUtil.formatPairingCode(parent.getContext(), item.request.pairingVersion,
                    item.request.verificationCode), 0));
        }
        return row;
    }
}
