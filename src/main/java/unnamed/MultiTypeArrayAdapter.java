/*
 * Serves four kinds of rows from one ArrayAdapter, chosen by mode: sector occupancy cells with an
 * animated fill bar, payment history rows with a detail table, card spinner rows with a brand
 * icon, and multi-choice dialog items. The activity constructor picks the row layout from the type
 * and keeps a LayoutInflater as source and the item list as data. The dialog constructor keeps the
 * AlertParams and the ListView instead. Modes 0 to 2 build their own rows and reuse child views
 * through holders stored in the row tag. Mode 3 uses ArrayAdapter's own text row and then
 * reapplies checked state.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;

import br.com.lorvidor.lorvidor.objetos.EstatisticaSetor;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class MultiTypeArrayAdapter extends ArrayAdapter {
    // 0: sector occupancy grid, 1: payment list, 2: card spinner, 3: multi-choice dialog list
    public final int mode;
    public final Object source;
    public final Object data;

    /**
     * Mode-3 constructor. Each row's text goes into the platform text1 view of the given layout,
     * and the ListView is kept so getView can reapply checked items.
     */
    public MultiTypeArrayAdapter(AlertParams params, Context context, int resource, CharSequence[] items,
            ListView listView) {
        super(context, resource, android.R.id.text1, items);

        mode = 3;
        source = params;
        data = listView;
    }

    /**
     * Type 1 picks the payment layout and type 2 the card layout; any other value gets the
     * occupancy grid layout. Only type 2 passes a text view id to the superclass, and the others
     * pass 0.
     */
    public MultiTypeArrayAdapter(Activity activity, List items, int type) {
        super(activity, (type == 1)
            ? LayoutIds.buttonlistlayout_pagamentos
            : (type == 2)
            ? LayoutIds.buttonspinner_cartoes
            : LayoutIds.buttongridlayout_lotacao, (type == 2)
            ? ViewIds.cartao_mascarado
            : 0, items);

        mode = type;
        data = items;
        source = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isEnabled(int position) {
        switch(mode) {
            case 1:
                // Payment rows are display-only, so every position reports disabled whatever the
                // superclass would say.
                return false;
        }

        return super.isEnabled(position);
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup group) {
        switch(mode) {
            case 2:
                // Card spinner dropdown entries reuse the same row as the closed spinner, so both
                // show the icon and the masked number.
                return getView(position, view, group);
        }

        return super.getDropDownView(position, view, group);
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        switch(mode) {
            case 0: {
                EstatisticaSetor setor = (EstatisticaSetor)((List)data).get(position);
                SectorViewHolder holder;

                // Child views are looked up only when a fresh row is inflated; a recycled row
                // reuses the holder stored in its tag.
                if (view == null) {
                    view = ((LayoutInflater)source).inflate(LayoutIds.buttongridlayout_lotacao, group,
                            false);
                    holder = new SectorViewHolder();

                    holder.nameView = view.findViewById(ViewIds.setor);
                    holder.progressBar = view.findViewById(ViewIds.progress_bar);
                    holder.spotsLabel = view.findViewById(ViewIds.vagas_texto);
                    holder.spotsCount = view.findViewById(ViewIds.vagas_livres);
                    holder.forecastView = view.findViewById(ViewIds.previsao);

                    view.setTag(holder);
                } else {
                    holder = (SectorViewHolder)view.getTag();
                }

                holder.nameView.setText(setor.getNome());
                holder.nameView.setSelected(true);
                // Capacity and current load are truncated to int before they are used as bar
                // bounds and in arithmetic.
                final int maxLoad = (int)setor.getLotacaoMax(),
                          currentLoad = (int)setor.getLotacaoCurr();

                // These plain bounds stay only when capacity is zero. Otherwise the bar is
                // switched below to a 0..100000 scale for the animation.
                holder.progressBar.setMax(maxLoad);
                holder.progressBar.setProgress(currentLoad);

                // An empty forecast string stays empty. For example, "ABC" becomes "Abc". The
                // upper-casing uses the default locale.
                String forecast = setor.getPrevisaoLotacao().toLowerCase(Locale.US);
                if (!forecast.isEmpty()) {
                    forecast = forecast.substring(0 , 1).toUpperCase() + forecast.substring(1);
                }
                holder.forecastView.setText(String.format("Previsão para %s\n%s.",
                        setor.getHorarioPrevisao(), forecast));

                // A recycled row may still carry an animation from an earlier position. It is
                // cancelled and its holder flagged whatever this sector's capacity, before the
                // counts below are written and before a new one replaces it.
                if (holder.progressBar.getTag() != null) {
                    AnimationHolder old = (AnimationHolder) holder.progressBar
                        .getTag();

                    old.animator.cancel();
                    old.cancelled = true;
                }

                // Free spots are clamped at zero. For example, capacity 50 with load 53 shows 0
                // instead of -3.
                int freeSpots = maxLoad - currentLoad;
                freeSpots = freeSpots < 0 ? 0 : freeSpots;

                holder.spotsCount.setText("" + freeSpots);

                // Both 0 and 1 take the singular label.
                if (freeSpots <= 1) {
                    holder.spotsLabel.setText("Vaga\nLivre");
                } else {
                    holder.spotsLabel.setText("Vagas\nLivres");
                }

                // With zero capacity, no animation is set up and the percentage division below is
                // skipped.
                if (maxLoad != 0) {
                    // This is an integer percentage: 37 of 50 gives 74. The background level is
                    // scaled by 100 onto the Drawable level range of 0..10000, so 74 becomes 7400.
                    int fillPercent = currentLoad * 100 / maxLoad;
                    holder.progressBar.getBackground().setLevel(fillPercent * 100);
                    // The count text is overwritten with the capacity here. The listeners added
                    // below receive spotsCount together with capacity and load.
                    holder.spotsCount.setText("" + maxLoad);

                    // draw the progress bar on a hardware layer while it animates
                    holder.progressBar.setLayerType(
                            View.LAYER_TYPE_HARDWARE, null);

                    final ProgressBar progressBar = holder.progressBar;
                    final TextView spotsCount = holder.spotsCount;

                    // A scale of 100000 lets percent times 1000 cover the full bar, so 74%
                    // animates from 0 to 74000.
                    progressBar.setMax(100000);
                    progressBar.setProgress(0);

                    ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress",
                            0, fillPercent * 1000);

                    // The duration is 3 ms per percent plus 100 ms, so 74% runs 322 ms. The guard
                    // turns a negative result, as from a negative load, into 0.
                    int duration = fillPercent * 3 + 100;
                    animator.setDuration((duration > 0) ? duration : 0);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addUpdateListener(new ProgressUpdateListener(spotsCount, maxLoad));
                    animator.addListener(new ProgressEndListener(maxLoad, currentLoad, spotsCount));

                    // The holder is stored on the bar's tag so that a later rebind of this row can
                    // find, cancel and flag it.
                    AnimationHolder animHolder = new AnimationHolder();
                    animHolder.animator = animator;
                    progressBar.setTag(animHolder);

                    // The same holder is shared with the TaskRunnable posted on the bar after 100
                    // ms, so the cancelled flag set on a rebind is visible to it.
                    progressBar.postDelayed(new TaskRunnable(animHolder), 100);
                }

                return view;
            }

            case 1: {
                PaymentHistoryItem item = (PaymentHistoryItem)((List)data).get(position);
                PaymentViewHolder holder;

                if (view == null) {
                    view = ((LayoutInflater)source).inflate(LayoutIds.buttonlistlayout_pagamentos, group,
                            false);
                    holder = new PaymentViewHolder();

                    holder.logo = view.findViewById(ViewIds.btlogo);
                    holder.garage = view.findViewById(ViewIds.garagem);
                    holder.paymentType = view.findViewById(ViewIds.tipoPagamento);
                    holder.table = view.findViewById(ViewIds.table);

                    view.setTag(holder);
                } else {
                    holder = (PaymentViewHolder)view.getTag();
                }

                // Glide's manager for the application context, as Glide.with gives it (Glide.with itself
                // needs the old support library)
                new RequestManager(getContext().getApplicationContext(), listener -> listener.onStart(),
                        Collections::emptySet).load(item.logoUrl).into(holder.logo);

                holder.garage.setText(item.parkingName);
                holder.paymentType.setText(item.title);
                // A recycled row still holds the table rows of its previous item, so the table is
                // cleared before this item's details are added.
                holder.table.removeAllViews();

                // Each detail is a Pair of label and value strings, and each one becomes a
                // two-column table row in list order.
                for (Object pair : (List)item.details) {
                    String label = (String)((Pair)pair).first,
                           value = (String)((Pair)pair).second;

                    TableRow row = new TableRow(getContext());
                    row.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                    TextView detailView = new TextView(getContext());
                    detailView.setText(label);
                    row.addView(detailView);

                    TextView dataView = new TextView(getContext());
                    dataView.setLinksClickable(true);
                    TableRow.LayoutParams dataViewLParams = new TableRow.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    // The left margin is 10 dp converted to pixels and truncated. For example,
                    // densityDpi 320 over the default 160 gives 20 px.
                    dataViewLParams.setMargins(((int)(10 * ((float)getContext().getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT))), 0, 0, 0);
                    dataView.setLayoutParams(dataViewLParams);

                    if (value.matches("https?://.*")) {
                        SpannableString spannable = new SpannableString(value);
                        spannable.setSpan(new URLSpan(value), 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        dataView.setText(spannable);
                        dataView.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        dataView.setText(value);
                    }

                    row.addView(dataView);
                    holder.table.addView(row, new TableLayout.LayoutParams(
                                TableLayout.LayoutParams.MATCH_PARENT,
                                TableLayout.LayoutParams.WRAP_CONTENT));
                }

                return view;
            }

            case 2: {
                CardItem item = (CardItem)((List)data).get(position);
                ItemViewHolder holder;

                if (view == null) {
                    view = ((LayoutInflater)source).inflate(LayoutIds.buttonspinner_cartoes,
                        group, false);
                    holder = new ItemViewHolder();

                    holder.title = view.findViewById(ViewIds.cartao_mascarado);
                    holder.icon = view.findViewById(ViewIds.imagem_bandeira);

                    view.setTag(holder);
                } else {
                    holder = (ItemViewHolder)view.getTag();
                }

                holder.title.setText(item.maskedNumber);
                holder.icon.setImageDrawable(item.brandIcon);

                return view;
            }
        }

        // Mode 3 reaches this point, as does any mode not handled above. The code then treats
        // source as AlertParams.
        view = super.getView(position, view, group);

        // restore the checked state of multi-choice items
        if (((AlertParams)source).checkedItems != null
                && ((AlertParams)source).checkedItems[position] == true) {
            ((ListView)data).setItemChecked(position, true);
        }

        return view;
    }
}
