/*
 * Builds a hotel name line inside a caller-supplied LinearLayout: the name text followed by up to
 * four optional decorations (a star text, a badge image, a fitment image and a quality image),
 * wrapped onto a second row when they do not fit within a pixel width. Callers first set flags,
 * drawables and style through the setters, which only store state on the instance. They then call
 * fillNameLine or showNameLine, which read that state at call time. fillNameLine inflates and
 * measures each piece, compares a running width against maxWidth, and adds one or two horizontal
 * rows made by createRowLayout to the target layout. The context must be an Activity, because
 * every inflation casts it to one.
 */
package com.velralio.hotel.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;

/**
 * One instance holds the configuration for a name line, and that state persists between calls, so
 * reusing an instance for another hotel keeps any flag or resource that is not set again.
 */
public class HotelNameLineUtils {
    public boolean useCustomColor = false;
    public String textColor = "#888888";
    /**
     * When true, fillNameLine inflates a star TextView showing starText; it is the first
     * decoration after the name in every row arrangement.
     */
    private boolean showStar = false;
    private String starText = "";
    /**
     * Cast to Activity for each inflation in fillNameLine, so a plain non-Activity Context fails
     * there with ClassCastException; also used to read the margin dimensions.
     */
    private Context context;

    /**
     * Badge comes second, fitment third and quality last in every arrangement; each show flag is
     * paired with a drawable resource id passed to setImageResource.
     */
    private boolean showBadge = false;
    private int badgeImageRes = 0;

    private boolean showQuality = false;
    private int qualityImageRes = 0;

    private boolean showFitment = false;
    private int fitmentImageRes = 0;

    private boolean showExtra = false;
    /**
     * Passed to TextView.setTextSize, so the unit is scaled pixels, and applied only while
     * useCustomStyle is true.
     */
    private int textSize = 11;
    /**
     * Packed ARGB color passed to setTextColor only under useCustomStyle; the default 0 is fully
     * transparent, so enabling custom style without setting a color hides the name unless
     * dimNameText overrides it.
     */
    private int textColorValue = 0;
    private int extraTextSize = 11;
    private int extraTextColor = 0;

    /**
     * Gates textSize and textColorValue together; the probe text used for width estimation also
     * gets the size, so its measurement matches the name's font.
     */
    private boolean useCustomStyle = false;

    public HotelNameLineUtils(Context context) {
        this.context = context;
    }

    /**
     * Each row wraps its content and centers its children vertically; fillNameLine makes a fresh
     * row each time, so no two rows share a parent.
     */
    public LinearLayout createRowLayout() {
        LinearLayout row = new LinearLayout(context);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(0, 0, 0, 0);
        rowParams.gravity = Gravity.CENTER_VERTICAL;
        row.setLayoutParams(rowParams);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    /**
     * maxWidth is in pixels and is compared against natural measured widths. Three cases follow.
     * If the name is wider, it is split by an estimated character count. If it is exactly equal,
     * the name stands alone and the decorations go to row two. If it is narrower, decoration
     * widths are added in order and the line breaks at the first one that overflows or exactly
     * fills.
     */
    public void fillNameLine(LinearLayout layout, int maxWidth, String name, boolean dimNameText) {
        if (layout == null) {
            return;
        }

        // Both early returns happen before removeAllViews, so a null layout or empty name leaves
        // whatever was shown before.
        if (StringUtils.isEmpty(name)) {
            return;
        }

        // Cleared so a repeated call on a recycled layout replaces its rows instead of appending
        // more.
        layout.removeAllViews();

        // Inflated with a null parent, so the XML root's layout params are dropped and replaced
        // below.
        TextView txHotelNameText = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_name, null);
        txHotelNameText.setText(name);
        if (useCustomStyle) {
            txHotelNameText.setTextSize(textSize);
            txHotelNameText.setTextColor(textColorValue);
        }
        // Applied after the custom style so the gray dim color wins over textColorValue.
        if (dimNameText) {
            txHotelNameText.setTextColor(Color.parseColor("#888888"));
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        lp.gravity = Gravity.CENTER_VERTICAL;
        txHotelNameText.setLayoutParams(lp);
        // A freshly inflated view normally reports 0 here; measure(0, 0) passes an UNSPECIFIED
        // spec, yielding the view's natural width.
        double measuredWidth = txHotelNameText.getMeasuredWidth();
        if (measuredWidth <= 0) {
            txHotelNameText.measure(0, 0);
            measuredWidth = txHotelNameText.getMeasuredWidth();
        }

        // getDimension returns pixels for the current density, and the int casts drop any
        // fraction.
        int starLeftDis = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_starleft);
        int badgeLeftDis = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_badgeleft);
        int qjiaLeftDis = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_qjialeft);
        // Reads the same dimension as qjiaLeftDis, so fitment's width budget in the overflow case
        // equals the left margin set on its view.
        int decorationLeftDis = (int) context.getResources().getDimension(R.dimen.ih_hotel_list_item_name_qjialeft);

        TextView txStarText = null;
        int starTextWidth = 0;
        // Each optional piece is built only when its flag is set; otherwise its view stays null
        // and its width 0, and the branches below add a view only under its flag or on paths
        // reachable only when that flag is set.
        if (showStar) {
            txStarText = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_name_star, null);
            txStarText.setText(starText);

            LinearLayout.LayoutParams lpstar = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The left margin counts in every width sum below; the 3 px top margin only shifts the
            // text vertically and is kept even where the left margin is reset on a wrapped row.
            lpstar.setMargins(starLeftDis, 3, 0, 0);
            lpstar.gravity = Gravity.CENTER_VERTICAL;
            txStarText.setLayoutParams(lpstar);
            starTextWidth = txStarText.getMeasuredWidth();
            if (starTextWidth <= 0) {
                txStarText.measure(0, 0);
                starTextWidth = txStarText.getMeasuredWidth();
            }
        }

        ImageView imgHotelBadge = null;
        int badgeWidth = 0;
        if (showBadge) {
            imgHotelBadge = (ImageView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_hotel_badge, null);
            imgHotelBadge.setImageResource(badgeImageRes);
            LinearLayout.LayoutParams lpbadge = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lpbadge.setMargins(badgeLeftDis, 0, 0, 0);
            lpbadge.gravity = Gravity.CENTER_VERTICAL;
            imgHotelBadge.setLayoutParams(lpbadge);
            badgeWidth = imgHotelBadge.getMeasuredWidth();
            if (badgeWidth <= 0) {
                imgHotelBadge.measure(0, 0);
                badgeWidth = imgHotelBadge.getMeasuredWidth();
            }
        }
        ImageView imgFitmentBadge = null;
        int fitmentWidth = 0;
        if (showFitment) {

            imgFitmentBadge = (ImageView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_hotel_fitment, null);
            imgFitmentBadge.setImageResource(fitmentImageRes);

            LinearLayout.LayoutParams lpbadge = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Fitment uses the quality left margin, not a dimension of its own.
            lpbadge.setMargins(qjiaLeftDis, 0, 0, 0);
            lpbadge.gravity = Gravity.CENTER_VERTICAL;
            imgFitmentBadge.setLayoutParams(lpbadge);
            fitmentWidth = imgFitmentBadge.getMeasuredWidth();
            if (fitmentWidth <= 0) {
                imgFitmentBadge.measure(0, 0);
                fitmentWidth = imgFitmentBadge.getMeasuredWidth();
            }
        }

        ImageView imgQJia = null;
        int qjiaWidth = 0;
        if (showQuality) {
            imgQJia = (ImageView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_hotel_q_jia, null);
            imgQJia.setImageResource(qualityImageRes);

            LinearLayout.LayoutParams lpqjia = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lpqjia.setMargins(qjiaLeftDis, 0, 0, 0);
            lpqjia.gravity = Gravity.CENTER_VERTICAL;
            imgQJia.setLayoutParams(lpqjia);
            qjiaWidth = imgQJia.getMeasuredWidth();
            if (qjiaWidth <= 0) {
                imgQJia.measure(0, 0);
                qjiaWidth = imgQJia.getMeasuredWidth();
            }
        }
        // First row; every branch adds it to layout and may start a second one.
        LinearLayout hotelLayoutName = createRowLayout();

        //情况1：如果hotelname的宽度大于maxwidth
        if (measuredWidth > maxWidth) {
            //生成新的.设置文本的.用以计算每个文字的宽度
            TextView txNewHotelText = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.ih_item_hotel_list_name, null);
            LinearLayout.LayoutParams lpnew = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lpnew.setMargins(0, 0, 0, 0);
            lpnew.gravity = Gravity.CENTER_VERTICAL;
            txNewHotelText.setLayoutParams(lpnew);
            // The probe holds one reference character with the same custom size as the name, so
            // its measured width serves as the width of one wide character in that font.
            txNewHotelText.setText("\u9e4f");
            if (useCustomStyle) {
                txNewHotelText.setTextSize(textSize);
            }
            txNewHotelText.measure(0, 0);
            double tophelelWidth = txNewHotelText.getMeasuredWidth();

            // Average width per character of the whole name. Example: 20 characters measuring 300
            // px give 15; with a reference width of 20 this is raised by (20 - 15) / 2 + 1 to
            // 18.5, pulling the estimate toward the wider character so fewer characters are put on
            // the first row.
            double singleWidth = measuredWidth / name.length();
            if (singleWidth < tophelelWidth) {
                singleWidth += (tophelelWidth - singleWidth) / 2 + 1;
            }

            // Continuing the example with maxWidth 200: 200 / 18.5 = 10.8, truncated to 10
            // characters. Because singleWidth is at least the average and measuredWidth exceeds
            // maxWidth, the count stays below name.length(), so both substrings are in range and
            // row two keeps at least one character; a maxWidth under singleWidth gives 0 and an
            // empty first row.
            double countAtOneLine = maxWidth / singleWidth;

            txHotelNameText.setText(name.substring(0, (int) countAtOneLine));

            hotelLayoutName.addView(txHotelNameText);
            // Row one holds only the truncated name; every shown decoration goes after the
            // remainder on row two.
            layout.addView(hotelLayoutName);

            hotelLayoutName = createRowLayout();

            // Reserves, for each shown decoration, its left margin plus measured width, which is
            // the space row two needs after the remainder text.
            int totalPlusWidth = 0;
            if (showStar) {
                totalPlusWidth += starLeftDis + starTextWidth;
            }
            if (showBadge) {
                totalPlusWidth += badgeLeftDis + badgeWidth;
            }
            if (showFitment) {
                totalPlusWidth += decorationLeftDis + fitmentWidth;
            }
            if (showQuality) {
                totalPlusWidth += qjiaLeftDis + qjiaWidth;
            }

            // Example: maxWidth 200 with a star of 8 + 30 and a badge of 6 + 20 reserves 64,
            // leaving 136 px for the remainder.
            int desiredWidth = maxWidth - totalPlusWidth;

            // The probe view is reused as the row-two name text, so it already carries the custom
            // size; color and dimming are applied here the same way as for row one.
            txNewHotelText.setText(name.substring((int) countAtOneLine, name.length()));
            if (useCustomStyle) {
                txNewHotelText.setTextSize(textSize);
                txNewHotelText.setTextColor(textColorValue);
            }
            if (dimNameText) {
                txNewHotelText.setTextColor(Color.parseColor("#888888"));
            }

            // Caps the remainder at desiredWidth pixels so the decorations after it in the same
            // row keep their reserved space.
            txNewHotelText.setMaxWidth(desiredWidth);
            txNewHotelText.setVisibility(View.VISIBLE);
            if (dimNameText) {
                txHotelNameText.setTextColor(Color.parseColor("#888888"));
            }
            hotelLayoutName.addView(txNewHotelText);

            // Decorations keep the left margins set when they were built, since the remainder text
            // sits before them.
            if (showStar) {
                hotelLayoutName.addView(txStarText);
            }

            if (showBadge) {
                hotelLayoutName.addView(imgHotelBadge);
            }

            if (showFitment) {
                hotelLayoutName.addView(imgFitmentBadge);
            }

            if (showQuality) {
                hotelLayoutName.addView(imgQJia);
            }

            layout.addView(hotelLayoutName);
        } else if (measuredWidth == maxWidth) {
            //情况2：如果等于：如果包含其他项,其他项放在下一行
            hotelLayoutName.addView(txHotelNameText);
            // The name exactly fills maxWidth, so it stands alone, and every shown decoration
            // moves to row two; whichever decoration comes first there has its left margin reset
            // to 0, while later ones keep theirs.
            layout.addView(hotelLayoutName);

            hotelLayoutName = createRowLayout();
            if (showStar) {
                LinearLayout.LayoutParams lpstar = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The star keeps its 3 px top offset and drops only its left margin.
                lpstar.setMargins(0, 3, 0, 0);
                lpstar.gravity = Gravity.CENTER_VERTICAL;
                txStarText.setLayoutParams(lpstar);

                hotelLayoutName.addView(txStarText);
            }

            if (showBadge) {
                // The badge leads row two only when the star is hidden; fitment and quality below
                // apply the same test against every flag before them.
                if (!showStar) {
                    LinearLayout.LayoutParams lpbadge = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lpbadge.setMargins(0, 0, 0, 0);
                    lpbadge.gravity = Gravity.CENTER_VERTICAL;
                    imgHotelBadge.setLayoutParams(lpbadge);
                }
                hotelLayoutName.addView(imgHotelBadge);
            }

            if (showFitment) {
                if (!showStar && !showBadge) {
                    LinearLayout.LayoutParams lpbadge = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lpbadge.setMargins(0, 0, 0, 0);
                    lpbadge.gravity = Gravity.CENTER_VERTICAL;
                    imgFitmentBadge.setLayoutParams(lpbadge);
                }
                hotelLayoutName.addView(imgFitmentBadge);
            }

            if (showQuality) {
                if (!showStar && !showBadge && !showFitment) {
                    LinearLayout.LayoutParams lpbadge = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lpbadge.setMargins(0, 0, 0, 0);
                    lpbadge.gravity = Gravity.CENTER_VERTICAL;
                    imgQJia.setLayoutParams(lpbadge);
                }
                hotelLayoutName.addView(imgQJia);
            }

            layout.addView(hotelLayoutName);
        } else if (measuredWidth < maxWidth) {
            //情况3：如果小于：依次累加其他项的宽度，放不下的项放到下一行
            int totalPlusWidth = (int) measuredWidth;
            // A running total adds each shown decoration in display order. After each addition,
            // going over maxWidth moves the one just added and all later ones to row two. Landing
            // exactly on maxWidth keeps it on row one and moves only later ones. Otherwise the
            // next decoration is tried. The int cast drops a fractional name width.
            if (showStar) {
                totalPlusWidth += starTextWidth + starLeftDis;
            }

            // Reachable only when showStar is true, because the name alone is narrower than
            // maxWidth; that is why txStarText is used here and in the equal branch without a flag
            // check. Example: a name of 150 plus a star of 8 + 50 against maxWidth 200 gives 208,
            // so all shown decorations go to row two.
            if (totalPlusWidth > maxWidth) {
                hotelLayoutName.addView(txHotelNameText);
                layout.addView(hotelLayoutName);
                hotelLayoutName = createRowLayout();

                LinearLayout.LayoutParams lpstar = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The star leads row two, so only its left margin is removed; the badge, fitment
                // and quality after it keep theirs.
                lpstar.setMargins(0, 3, 0, 0);
                lpstar.gravity = Gravity.CENTER_VERTICAL;
                txStarText.setLayoutParams(lpstar);
                hotelLayoutName.addView(txStarText);

                if (showBadge) {
                    hotelLayoutName.addView(imgHotelBadge);
                }

                if (showFitment) {
                    hotelLayoutName.addView(imgFitmentBadge);
                }

                if (showQuality) {
                    hotelLayoutName.addView(imgQJia);
                }
                layout.addView(hotelLayoutName);
                return;
            } else if (totalPlusWidth == maxWidth) {
                // The star exactly fills row one, so the badge, fitment and quality start row two,
                // and whichever of them comes first gets a zero left margin.
                hotelLayoutName.addView(txHotelNameText);
                hotelLayoutName.addView(txStarText);
                layout.addView(hotelLayoutName);

                hotelLayoutName = createRowLayout();

                if (showBadge) {
                    LinearLayout.LayoutParams lpbadge = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lpbadge.setMargins(0, 0, 0, 0);
                    lpbadge.gravity = Gravity.CENTER_VERTICAL;
                    imgHotelBadge.setLayoutParams(lpbadge);
                    hotelLayoutName.addView(imgHotelBadge);
                }

                if (showFitment) {
                    if (!showBadge) {
                        LinearLayout.LayoutParams lpQjia = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lpQjia.setMargins(0, 0, 0, 0);
                        lpQjia.gravity = Gravity.CENTER_VERTICAL;
                        imgFitmentBadge.setLayoutParams(lpQjia);
                    }
                    hotelLayoutName.addView(imgFitmentBadge);
                }

                if (showQuality) {
                    if (!showBadge && !showFitment) {
                        LinearLayout.LayoutParams lpQjia = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lpQjia.setMargins(0, 0, 0, 0);
                        lpQjia.gravity = Gravity.CENTER_VERTICAL;
                        imgQJia.setLayoutParams(lpQjia);
                    }
                    hotelLayoutName.addView(imgQJia);
                }
                layout.addView(hotelLayoutName);
                return;
            }

            // Reaching here means name plus star stayed under maxWidth, so the comparisons below
            // can fire only when the badge is shown.
            if (showBadge) {
                totalPlusWidth += badgeWidth + badgeLeftDis;
            }
            if (totalPlusWidth > maxWidth) {
                // The badge overflowed, so name and star stay on row one and the badge leads row
                // two flush left, followed by fitment and quality with their margins.
                hotelLayoutName.addView(txHotelNameText);
                if (showStar) {
                    hotelLayoutName.addView(txStarText);
                }
                layout.addView(hotelLayoutName);
                hotelLayoutName = createRowLayout();

                if (showBadge) {
                    LinearLayout.LayoutParams lpbadge = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lpbadge.setMargins(0, 0, 0, 0);
                    lpbadge.gravity = Gravity.CENTER_VERTICAL;
                    imgHotelBadge.setLayoutParams(lpbadge);

                    hotelLayoutName.addView(imgHotelBadge);
                }

                if (showFitment) {
                    if (!showBadge) {
                        LinearLayout.LayoutParams lpQjia = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lpQjia.setMargins(0, 0, 0, 0);
                        lpQjia.gravity = Gravity.CENTER_VERTICAL;
                        imgFitmentBadge.setLayoutParams(lpQjia);
                    }
                    hotelLayoutName.addView(imgFitmentBadge);
                }

                if (showQuality) {
                    if (!showBadge && !showFitment) {
                        LinearLayout.LayoutParams lpQjia = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lpQjia.setMargins(0, 0, 0, 0);
                        lpQjia.gravity = Gravity.CENTER_VERTICAL;
                        imgQJia.setLayoutParams(lpQjia);
                    }

                    hotelLayoutName.addView(imgQJia);
                }
                layout.addView(hotelLayoutName);
                return;
            } else if (totalPlusWidth == maxWidth) {
                // The badge exactly fills row one; fitment leads row two flush left, or quality
                // when fitment is hidden.
                hotelLayoutName.addView(txHotelNameText);
                if (showStar) {
                    hotelLayoutName.addView(txStarText);
                }
                if (showBadge) {
                    hotelLayoutName.addView(imgHotelBadge);
                }
                layout.addView(hotelLayoutName);

                hotelLayoutName = createRowLayout();
                if (showFitment) {
                    LinearLayout.LayoutParams lpQjia = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lpQjia.setMargins(0, 0, 0, 0);
                    lpQjia.gravity = Gravity.CENTER_VERTICAL;
                    imgFitmentBadge.setLayoutParams(lpQjia);

                    hotelLayoutName.addView(imgFitmentBadge);
                }

                if (showQuality) {
                    if (!showFitment) {
                        LinearLayout.LayoutParams lpQjia = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lpQjia.setMargins(0, 0, 0, 0);
                        lpQjia.gravity = Gravity.CENTER_VERTICAL;
                        imgQJia.setLayoutParams(lpQjia);
                    }

                    hotelLayoutName.addView(imgQJia);
                }
                layout.addView(hotelLayoutName);
                return;
            }


            // Fitment step under the same rule; as with the badge, the comparisons fire only when
            // fitment is shown.
            if (showFitment) {
                totalPlusWidth += fitmentWidth + decorationLeftDis;
            }
            if (totalPlusWidth > maxWidth) {
                // Fitment overflowed, so it leads row two without a left margin and quality
                // follows it.
                hotelLayoutName.addView(txHotelNameText);
                if (showStar) {
                    hotelLayoutName.addView(txStarText);
                }
                if (showBadge) {
                    hotelLayoutName.addView(imgHotelBadge);
                }
                layout.addView(hotelLayoutName);

                hotelLayoutName = createRowLayout();

                if (showFitment) {
                    LinearLayout.LayoutParams lpFitment = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lpFitment.setMargins(0, 0, 0, 0);
                    lpFitment.gravity = Gravity.CENTER_VERTICAL;
                    imgFitmentBadge.setLayoutParams(lpFitment);

                    hotelLayoutName.addView(imgFitmentBadge);
                }

                if (showQuality) {
                    if (!showFitment) {
                        LinearLayout.LayoutParams lpQjia = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lpQjia.setMargins(0, 0, 0, 0);
                        lpQjia.gravity = Gravity.CENTER_VERTICAL;
                        imgQJia.setLayoutParams(lpQjia);
                    }

                    hotelLayoutName.addView(imgQJia);
                }
                layout.addView(hotelLayoutName);
                return;
            } else if (totalPlusWidth == maxWidth) {
                // Fitment exactly fills row one, so quality alone moves to row two.
                hotelLayoutName.addView(txHotelNameText);
                if (showStar) {
                    hotelLayoutName.addView(txStarText);
                }
                if (showBadge) {
                    hotelLayoutName.addView(imgHotelBadge);
                }
                if (showFitment) {
                    hotelLayoutName.addView(imgFitmentBadge);
                }
                layout.addView(hotelLayoutName);

                hotelLayoutName = createRowLayout();
                if (showQuality) {
                    LinearLayout.LayoutParams lpQjia = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lpQjia.setMargins(0, 0, 0, 0);
                    lpQjia.gravity = Gravity.CENTER_VERTICAL;
                    imgQJia.setLayoutParams(lpQjia);
                    hotelLayoutName.addView(imgQJia);
                }
                layout.addView(hotelLayoutName);
                return;
            }

            // Quality is the last decoration, so there is no equal-width branch; an exact fit
            // falls through to the single-row layout below.
            if (showQuality) {
                totalPlusWidth += qjiaWidth + qjiaLeftDis;
            }

            if (totalPlusWidth > maxWidth) {
                // Quality overflowed, so everything else stays on row one and quality sits alone
                // on row two with its margin reset.
                hotelLayoutName.addView(txHotelNameText);
                if (showStar) {
                    hotelLayoutName.addView(txStarText);
                }
                if (showBadge) {
                    hotelLayoutName.addView(imgHotelBadge);
                }
                if (showFitment) {
                    hotelLayoutName.addView(imgFitmentBadge);
                }
                layout.addView(hotelLayoutName);

                hotelLayoutName = createRowLayout();
                if (showQuality) {
                    LinearLayout.LayoutParams lpQjia = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lpQjia.setMargins(0, 0, 0, 0);
                    lpQjia.gravity = Gravity.CENTER_VERTICAL;
                    imgQJia.setLayoutParams(lpQjia);

                    hotelLayoutName.addView(imgQJia);
                }
                layout.addView(hotelLayoutName);
                return;
            }

            // Everything fit within maxWidth, so the name and all shown decorations share one row
            // with their original margins.
            hotelLayoutName.addView(txHotelNameText);
            if (showStar) {
                hotelLayoutName.addView(txStarText);
            }
            if (showBadge) {
                hotelLayoutName.addView(imgHotelBadge);
            }
            if (showFitment) {
                hotelLayoutName.addView(imgFitmentBadge);
            }

            if (showQuality) {
                hotelLayoutName.addView(imgQJia);
            }

            layout.addView(hotelLayoutName);
        }
    }

    public void setTextSize(int size) {
        // Stored only; it takes effect on the next fillNameLine call, and only while custom style
        // is enabled.
        textSize = size;
    }

    public void setTextColor(int color) {
        // Same rule as the text size: read at fill time and applied only under custom style, with
        // dimNameText overriding it.
        textColorValue = color;
    }

    public void setCustomStyleEnabled(boolean enabled) {
        useCustomStyle = enabled;
    }

    public void setStar(boolean showStar, String starText) {
        // Flags are read when fillNameLine runs, so set them before calling it; rows already built
        // do not change.
        this.showStar = showStar;
        this.starText = starText;
    }

    public void setBadge(boolean showBadge, int badgeImage) {
        // The resource id is applied to a badge view only while showBadge is true.
        this.showBadge = showBadge;
        this.badgeImageRes = badgeImage;
    }

    public void setQuality(boolean showQuality, int qualityImage) {
        this.showQuality = showQuality;
        this.qualityImageRes = qualityImage;
    }

    public void setFitment(boolean showFitment, int fitmentImage) {
        this.showFitment = showFitment;
        this.fitmentImageRes = fitmentImage;
    }

    // The detail header sets the name line under these names.

    public void setStarLabel(boolean showStar, String starText) {
        // Writes the same star state as setStar.
        setStar(showStar, starText);
    }

    public void setBadgeIcon(boolean showBadge, int badgeImage) {
        setBadge(showBadge, badgeImage);
    }

    /** 装修等级图标 (platinum, violet gold) */
    public void setDecorateIcon(boolean showFitment, int fitmentImage) {
        // Routes to the fitment slot, laid out third after the star and badge.
        setFitment(showFitment, fitmentImage);
    }

    /** 品牌品质图标 */
    public void setBrandIcon(boolean showQuality, int qualityImage) {
        // Routes to the quality slot, laid out after every other decoration.
        setQuality(showQuality, qualityImage);
    }

    public void setBold(boolean bold) {
        // Only toggles useCustomStyle: true applies the stored textSize and textColorValue on the
        // next fill, and this class sets no typeface.
        setCustomStyleEnabled(bold);
    }

    public void showNameLine(LinearLayout layout, int maxWidth, String name, boolean dimNameText) {
        // Same arguments, early returns and row layout as fillNameLine.
        fillNameLine(layout, maxWidth, name, dimNameText);
    }
}
