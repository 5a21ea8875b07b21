/*
 * Text watcher that limits the withdraw amount to eight digits before the point and two after. It
 * refuses a leading zero unless a point follows, and expands a lone point to "0.". When input
 * breaks a rule, the text captured just before the edit is restored. The fragment then
 * re-evaluates its confirm button.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrono.firstp2p.util.StringUtil;

class StockWithdrawAmountWatcher implements TextWatcher {
  final StockWithdrawFragment owner;

  StockWithdrawAmountWatcher(StockWithdrawFragment fragment) {
    this.owner = fragment;
  }

  String lastText;

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    this.lastText = this.owner.amountEdit.getText().toString();
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable editable) {

    int beforLength = this.owner.amountEdit.length();
    String inputText = editable.toString();
    if (inputText.contains(".")) {
      String[] text = inputText.split("\\.");
      // split drops a trailing empty part, so "99." yields one element and skips this check.
      // "123456789.5" has nine integer digits and is reverted.
      if (text.length == 2) {
        String head = "0";
        if (!StringUtil.isEmpty(text[0])) {
          head = text[0];
        }
        String leg = "0";
        if (!StringUtil.isEmpty(text[1])) {
          leg = text[1];
        }
        if (head.length() > 8 || leg.length() > 2) {
          setAmountText(this.lastText);
        }
      }
    } else {
      if (inputText.length() > 8) {
        setAmountText(this.lastText);
      }
    }

    // Example: "007" is reverted while "0.07" stays. A length of at least 2 keeps charAt(1) valid.
    if (inputText.startsWith("0") && beforLength >= 2
        && !".".equals(String.valueOf(inputText.charAt(1)))) {
      setAmountText(this.lastText);
    }

    if (beforLength == 1 && inputText.startsWith(".")) {
      setAmountText("0.");
    }
    /** 更新确认按钮状态 **/
    this.owner.updateConfirmButtonState();
  }


  private void setAmountText(String text) {
    // Detaching first stops this setText from calling afterTextChanged again. The cursor is then
    // put at the end.
    this.owner.amountEdit.removeTextChangedListener(this);
    this.owner.amountEdit.setText(text);
    this.owner.amountEdit.setSelection(this.owner.amountEdit.getText().length());
    this.owner.amountEdit.addTextChangedListener(this);
  }
}
