/**
 * Stand-in for EaseUI's EaseContactAdapter (Hyphenate UI kit not served): shows a list of EaseUser
 * rows (a letter header where the index letter changes, avatar, nick). It reads the caller's list
 * on each notifyDataSetChanged. A row layout given to the constructor (0 for the kit's own) is
 * read by the ids header, avatar and name. As a SectionIndexer it lets EaseSidebar jump to a letter.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Extends BaseAdapter in this stub, while the kit's class is an ArrayAdapter of EaseUser, so
 * ArrayAdapter methods such as add, clear or getFilter are not here; filtering goes through
 * setFilterText instead.
 */
public class EaseContactAdapter extends BaseAdapter implements SectionIndexer {
    private final Context context;
    private final int res;
    private final List<EaseUser> users;
    private final List<EaseUser> shown = new ArrayList<>();
    private final List<String> sections = new ArrayList<>();
    private final List<Integer> sectionStarts = new ArrayList<>();
    private String filterText = "";
    private boolean showHeader = true;

    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
        this.context = context;
        this.res = resource != 0 ? resource : R.layout.ease_stub_row_contact;
        this.users = objects;
        rebuild();
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        notifyDataSetChanged();
    }

    /** Keeps the users whose nick or user name contains the text (ignoring case); empty shows all. */
    public void setFilterText(CharSequence text) {
        filterText = text == null ? "" : text.toString().trim().toLowerCase(Locale.ROOT);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        rebuild();
        super.notifyDataSetChanged();
    }

    private void rebuild() {
        shown.clear();
        sections.clear();
        sectionStarts.clear();
        for (EaseUser user : users) {
            if (matches(user)) {
                shown.add(user);
            }
        }
        for (int i = 0; i < shown.size(); i++) {
            String letter = shown.get(i).getInitialLetter();
            if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(letter)) {
                sections.add(letter);
                sectionStarts.add(i);
            }
        }
    }

    private boolean matches(EaseUser user) {
        if (filterText.isEmpty()) {
            return true;
        }
        String username = user.getUsername();
        return user.getNick().toLowerCase(Locale.ROOT).contains(filterText)
                || (username != null && username.toLowerCase(Locale.ROOT).contains(filterText));
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public EaseUser getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(res, parent, false);
        EaseUser user = getItem(position);
        TextView header = view.findViewById(R.id.header);
        if (header != null) {
            String letter = user.getInitialLetter();
            boolean first = position == 0 || !letter.equals(getItem(position - 1).getInitialLetter());
            header.setVisibility(showHeader && first ? View.VISIBLE : View.GONE);
            header.setText(letter);
        }
        TextView name = view.findViewById(R.id.name);
        if (name != null) {
            name.setText(user.getNick());
        }
        ImageView avatar = view.findViewById(R.id.avatar);
        if (avatar != null) {
            if (TextUtils.isEmpty(user.getAvatar())) {
                avatar.setImageResource(R.drawable.ease_stub_default_avatar);
            } else {
                Glide.with(context).load(user.getAvatar())
                        .apply(RequestOptions.placeholderOf(R.drawable.ease_stub_default_avatar)
                                .error(R.drawable.ease_stub_default_avatar))
                        .into(avatar);
            }
        }
        return view;
    }

    @Override
    public Object[] getSections() {
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionStarts.isEmpty()) {
            return 0;
        }
        return sectionStarts.get(Math.max(0, Math.min(sectionStarts.size() - 1, sectionIndex)));
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        for (int i = 0; i < sectionStarts.size() && sectionStarts.get(i) <= position; i++) {
            section = i;
        }
        return section;
    }
}
