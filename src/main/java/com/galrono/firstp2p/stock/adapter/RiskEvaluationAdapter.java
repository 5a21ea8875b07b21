/*
 * Backs an expandable list in which each group is a question and each child is one of its options,
 * and holds the selection state that ChildClickListener changes on every tap. Selections are kept
 * in two forms. Option indexes go in singleSelections or multiSelections for drawing check marks,
 * and submitted option values go in answerStore's answer map, keyed by each question's answer key.
 * answeredKeys tracks which questions have at least one answer, and its size against the question
 * count decides whether submit is enabled; reset clears all of this and can prefill it again.
 */
package com.galrono.firstp2p.stock.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.StockOpenAccountFlow;
import com.galrono.firstp2p.stock.ui.StockQuestionnaireActivity;
import com.galrono.firstp2p.stock.ui.StockRiskevaluationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiskEvaluationAdapter extends BaseExpandableListAdapter {
    StockBaseActivity activity;
    /**
     * groupTitles, childOptions, answerTypes, answerKeys and optionValues are parallel by question
     * index, and childOptions and optionValues are also parallel by option index.
     */
    List<String> groupTitles;
    private List<List<String>> childOptions;
    private boolean needsInit = true;

    /**
     * This holds the question type per index: "0" is single choice and "1" is multiple choice, as
     * the click and draw code test them.
     */
    List<String> answerTypes;
    StockOpenAccountFlow answerStore;
    Map<String, String> singleSelections;
    Map<String, List<String>> multiSelections;
    List<String> answeredKeys;
    List<String> answerKeys;
    /**
     * A scratch list is built fresh for each single-choice answer before it is stored.
     */
    List<String> selectedOptions;
    List<List<String>> optionValues;


    public RiskEvaluationAdapter(StockBaseActivity activity,
                                 List<String> groupTitles,
                                 List<List<String>> childTitles,
                                 List<String> answerTypes,
                                 List<String> answerKeys,
                                 StockOpenAccountFlow answerStore,
                                 List<List<String>> optionValues,
                                 HashMap<String, String> singleSelections,
                                 HashMap<String, List<String>> multiSelections,
                                 boolean needsInit
    ) {
        this.activity = activity;
        this.groupTitles = groupTitles;
        this.childOptions = childTitles;
        this.singleSelections = singleSelections;
        this.multiSelections = multiSelections;
        this.answerTypes = answerTypes;
        this.answerKeys = answerKeys;
        this.answerStore = answerStore; //store answer
        this.optionValues = optionValues;

        answeredKeys = new ArrayList<>(); //已经回答了的问题的answerkey

        // The store gets a new empty answer map, so any answers it held before this adapter are no
        // longer seen.
        answerStore.setAnswers(new HashMap<String, List<String>>());
        this.needsInit = needsInit;
        if (needsInit) {
            prefillAnswers();
        }
    }

    /**
     * Pre-selects the first option of every question and marks every question answered, so submit
     * is enabled up front. Each optionValues list needs at least one entry, and here any type
     * other than "0" is treated as multiple choice.
     */
    private void prefillAnswers() {
        if (activity instanceof StockRiskevaluationActivity) {
            ((StockRiskevaluationActivity) activity).setSubmitEnabled(true);
        } else if (activity instanceof StockQuestionnaireActivity) {
            ((StockQuestionnaireActivity) activity).setSubmitEnabled(true);
        }

        for (int i = 0; i < groupTitles.size(); ++i) {
            if (answerTypes.get(i).equals("0")) {
                singleSelections.put("" + i, "0");
                selectedOptions = new ArrayList<>();
                selectedOptions.add(optionValues.get(i).get(0));
                answerStore.getAnswers().put(answerKeys.get(i), selectedOptions);
                if (!answeredKeys.contains(answerKeys.get(i))) {
                    answeredKeys.add(answerKeys.get(i));
                }
            } else {
                List<String> resultList = new ArrayList<>();
                resultList.add("0");
                multiSelections.put("" + i, resultList);
                List<String> resultValues = new ArrayList<>();
                resultValues.add(optionValues.get(i).get(0));
                answerStore.getAnswers().put(answerKeys.get(i), resultValues);
                answeredKeys.add(answerKeys.get(i));
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childOptions.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just the option index, so they repeat across groups; hasStableIds returns
        // false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childOptions.get(groupPosition).size();
    }

    /**
     * The caller's original maps are cleared in place before being swapped for new ones, so
     * outside references to them also end up empty. With prefillAnswers true, the first options
     * are selected again.
     */
    public void reset(boolean prefillAnswers) {
        answeredKeys.clear();
        answeredKeys = new ArrayList<>();
        multiSelections.clear();
        singleSelections.clear();
        answerStore.getAnswers().clear();

        singleSelections = new HashMap<>();
        multiSelections = new HashMap<>();
        HashMap<String, List<String>> emptyMap = new HashMap<>();

        answerStore.setAnswers(emptyMap);

        if (prefillAnswers) {
            prefillAnswers();
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;

        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.stockriskchild, null);
            holder.questionView = (TextView) convertView.findViewById(R.id.question);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.ok);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.questionView.setText(childOptions.get(groupPosition).get(childPosition));
        // The icon is reset to unchecked first because a recycled row may still show another
        // option's mark.
        holder.checkIcon.setImageResource(R.drawable.stockuncheck);

        // The listener is rebuilt on each bind with the current positions and holder, so a
        // recycled row never acts on the option it showed before.
        convertView.setOnClickListener(new ChildClickListener(RiskEvaluationAdapter.this,
                groupPosition, childPosition, holder));

        if (answerTypes.get(groupPosition).equals("0")) {
            // For single choice, the row is checked only when the stored index string matches its
            // own, e.g. "1" for child 1; "-1" matches no row.
            if (("" + childPosition).equals(singleSelections.get("" + groupPosition))) {
                holder.checkIcon.setImageResource(R.drawable.stockcheck);
            } else {
                holder.checkIcon.setImageResource(R.drawable.stockuncheck);
            }
        } else if (answerTypes.get(groupPosition).equals("1")) {
            if (multiSelections.get("" + groupPosition) == null) {
                holder.checkIcon.setImageResource(R.drawable.stockuncheck);
            } else {
                List<String> oldSelections = multiSelections.get("" + groupPosition);
                if (oldSelections.size() == 0) {
                    holder.checkIcon.setImageResource(R.drawable.stockuncheck);
                } else {
                    // The row ends up checked when any entry in the group's selection list equals
                    // its index string. Repeating the inner scan for each option gives the same
                    // result.
                    for (int idx = 0; idx < childOptions.get(groupPosition).size(); ++idx) {
                        for (int idx1 = 0; idx1 < oldSelections.size(); ++idx1) {
                            if (("" + childPosition).equals(multiSelections.get("" + groupPosition).get(idx1))) {
                                holder.checkIcon.setImageResource(R.drawable.stockcheck);//勾上
                            }
                        }
                    }
                }
            }
        }
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        final GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.stockriskgroup, null);
            holder.topicView = (TextView) convertView.findViewById(R.id.topic);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.topicView.setText(groupTitles.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }


    private class GroupViewHolder {
        TextView topicView;
    }

    /**
     * The private constructor leaves creation to this adapter, while ChildClickListener reads the
     * checkIcon field.
     */
    class ChildViewHolder {
        TextView questionView;
        ImageView checkIcon;

        private ChildViewHolder() {
        }
    }
}
