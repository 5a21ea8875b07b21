/*
 * Handles a tap on one answer option of the risk questionnaire by updating the shared selection
 * state held in RiskEvaluationAdapter, then letting the adapter redraw. For a single-choice
 * question it toggles the one chosen index. For a multiple-choice question it adds or removes both
 * the index and its submitted value. After each tap it compares the number of answered question
 * keys with the number of questions, and enables or disables the hosting activity's submit button.
 */
package com.galrono.firstp2p.stock.adapter;

import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.ui.StockQuestionnaireActivity;
import com.galrono.firstp2p.stock.ui.StockRiskevaluationActivity;

import java.util.ArrayList;
import java.util.List;

class ChildClickListener implements View.OnClickListener {
    final RiskEvaluationAdapter adapter;
    final int groupPosition;
    final int childPosition;
    /**
     * The row's holder is used to flip this option's check icon at once, before the full redraw.
     */
    final RiskEvaluationAdapter.ChildViewHolder holder;


    ChildClickListener(RiskEvaluationAdapter adapter, int groupPosition, int childPosition, RiskEvaluationAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.answerTypes.get(groupPosition).equals("0")) { //如果是单选题
            // singleSelections maps the question index as a string to the chosen option index as a
            // string. Tapping the option already chosen, e.g. child 2 when the entry is "2", sets
            // the entry to "-1", stores a null answer and drops the key from the answered list.
            if (("" + childPosition).equals(adapter.singleSelections.get("" + groupPosition))) {
                holder.checkIcon.setImageResource(R.drawable.stockuncheck);
                adapter.singleSelections.put("" + groupPosition, "-1");
                adapter.answerStore.getAnswers().put(adapter.answerKeys.get(groupPosition), null);
                adapter.answeredKeys.remove(adapter.answerKeys.get(groupPosition));
            } else {
                holder.checkIcon.setImageResource(R.drawable.stockcheck);
                adapter.singleSelections.put("" + groupPosition, "" + childPosition);
                // A fresh list is built for each choice because the list object itself is stored
                // in the answer map, and a later choice must not change an answer already stored.
                adapter.selectedOptions = new ArrayList<>();
                adapter.selectedOptions.add(adapter.optionValues.get(groupPosition).get(childPosition));
                adapter.answerStore.getAnswers().put(adapter.answerKeys.get(groupPosition), adapter.selectedOptions);
                if (!adapter.answeredKeys.contains(adapter.answerKeys.get(groupPosition))) {
                    adapter.answeredKeys.add(adapter.answerKeys.get(groupPosition));
                }
            }
        } else if (adapter.answerTypes.get(groupPosition).equals("1")) { //如果是多选题
            // No entry yet means this is the first option picked for this question, so the index
            // list and the value list are each created with one element.
            if (adapter.multiSelections.get("" + groupPosition) == null) {
                holder.checkIcon.setImageResource(R.drawable.stockcheck);
                List<String> resultList = new ArrayList<>();
                resultList.add("" + childPosition);
                adapter.multiSelections.put("" + groupPosition, resultList);
                List<String> resultValues = new ArrayList<>();
                resultValues.add(adapter.optionValues.get(groupPosition).get(childPosition));
                adapter.answerStore.getAnswers().put(adapter.answerKeys.get(groupPosition), resultValues);
                adapter.answeredKeys.add(adapter.answerKeys.get(groupPosition));
            } else {
                List<String> oldSelections = adapter.multiSelections.get("" + groupPosition);
                if (oldSelections.contains("" + childPosition)) {
                    holder.checkIcon.setImageResource(R.drawable.stockuncheck);
                    // Passing a String selects List.remove(Object), so the matching entry is
                    // removed rather than the element at that position.
                    oldSelections.remove("" + childPosition);
                    adapter.multiSelections.put("" + groupPosition, oldSelections);
                    List<String> oldValues = adapter.answerStore.getAnswers().get(adapter.answerKeys.get(groupPosition));
                    oldValues.remove(adapter.optionValues.get(groupPosition).get(childPosition));
                    adapter.answerStore.getAnswers().put(adapter.answerKeys.get(groupPosition), oldValues);
                    // The question stays answered while at least one option remains; removing the
                    // last one, e.g. going from one value to zero, drops its key and so disables
                    // submit.
                    if (oldValues.size() == 0) {
                        adapter.answeredKeys.remove(adapter.answerKeys.get(groupPosition));
                    }
                } else {
                    holder.checkIcon.setImageResource(R.drawable.stockcheck);
                    oldSelections.add("" + childPosition);
                    adapter.multiSelections.put("" + groupPosition, oldSelections);
                    List<String> oldValues = adapter.answerStore.getAnswers().get(adapter.answerKeys.get(groupPosition));
                    oldValues.add(adapter.optionValues.get(groupPosition).get(childPosition));
                    adapter.answerStore.getAnswers().put(adapter.answerKeys.get(groupPosition), oldValues);
                    if (!adapter.answeredKeys.contains(adapter.answerKeys.get(groupPosition))) {
                        adapter.answeredKeys.add(adapter.answerKeys.get(groupPosition));
                    }
                }
            }
        }

        // The redraw rebuilds every option row from the selection maps, which is what clears the
        // check mark on the option previously chosen in a single-choice question.
        adapter.notifyDataSetChanged();

        if (adapter.activity instanceof StockRiskevaluationActivity) {
            // For example, with 8 questions submit is enabled only once all 8 keys are in
            // answeredKeys.
            if (adapter.answeredKeys.size() == adapter.groupTitles.size()) { // 如果每一个题都回答了，此时允许提交
                ((StockRiskevaluationActivity) adapter.activity).setSubmitEnabled(true);
            } else {
                ((StockRiskevaluationActivity) adapter.activity).setSubmitEnabled(false);
            }
        } else if (adapter.activity instanceof StockQuestionnaireActivity) {
            if (adapter.answeredKeys.size() == adapter.groupTitles.size()) { // 如果每一个题都回答了，此时允许提交
                ((StockQuestionnaireActivity) adapter.activity).setSubmitEnabled(true);
            } else {
                ((StockQuestionnaireActivity) adapter.activity).setSubmitEnabled(false);
            }
        }
    }
}
