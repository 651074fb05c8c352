/*
 * Words one row per Univ for RowAdapter: the name is the title, and the detail line gives place
 * and level. For items that carry a batch, the line goes on with year, batch and lowest score or
 * rank, and optionally the explain text and chance. The setters are switches shared by all rows.
 * getView reads them each time a row is drawn, so changing one affects rows drawn afterwards.
 */
package com.prinetra.university.hp.univ.adapter;

import android.content.Context;

import com.prinetra.university.hp.univ.bean.Univ;

import java.util.List;

/**
 * A list of universities: name, place and level; matched lists add the batch, the year and the chance.
 */
public class UnivAdapter extends RowAdapter<Univ> {
    /**
     * All false by default. collectMode drops the whole score part, and gzgz puts 高职高专 in place of
     * the item's level. rankMode shows score as the lowest rank instead of difen as the lowest
     * score. showDetail appends explain and gl.
     */
    private boolean collectMode, gzgz, rankMode, showDetail;
    /**
     * When null, each row uses its own year and batch; once set, they replace them in every row.
     */
    private String pici, year;

    public UnivAdapter(Context context, List<Univ> items) {
        super(context, items);
    }

    public void setCollectMode(boolean collectMode) {
        this.collectMode = collectMode;
    }

    public void setGzgz(boolean gzgz) {
        this.gzgz = gzgz;
    }

    public void setPici(String pici) {
        this.pici = pici;
    }

    public void setRankMode(boolean rankMode) {
        this.rankMode = rankMode;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    protected String title(Univ item) {
        return item.getName();
    }

    @Override
    protected String detail(Univ item) {
        // Example with all switches off: location "L", level "985", year "Y", batch "P" and difen
        // "600" give "L  985  Y P  最低分 600". With showDetail, explain "E" and gl "80", the line
        // goes on with "  E 80%". A null location makes the line start with the two spaces.
        StringBuilder sb = new StringBuilder(item.getLocation() == null ? "" : item.getLocation());
        sb.append("  ").append(gzgz ? "高职高专" : item.getLevel());
        if (!collectMode && item.getPici() != null) {
            sb.append("  ").append(year == null ? item.getYear() : year).append(" ").append(pici == null ? item.getPici() : pici)
                    .append(rankMode ? "  最低位次 " + item.getScore() : "  最低分 " + item.getDifen());
            if (showDetail) {
                sb.append("  ").append(item.getExplain()).append(" ").append(item.getGl()).append("%");
            }
        }
        return sb.toString();
    }
}
