/*
 * Text watcher that keeps the transfer-in amount within eight integer digits and two decimals,
 * rejects a leading zero not followed by a point, and turns a lone point into "0.". Rejected input
 * is replaced by the text saved before the change. The fragment's confirm button state is then
 * refreshed.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrono.firstp2p.util.StringUtil;

class StockTransferInAmountWatcher implements TextWatcher {
  final StockTransferInFragment owner;

  StockTransferInAmountWatcher(StockTransferInFragment fragment) {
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
      // Only a two-part split is checked. "12." splits to one part and passes, while "12345.678"
      // has a three-digit fraction and is reverted.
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

    // For example, "05" is reverted while "0.5" is kept. The length test keeps charAt(1) in range.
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
    // The watcher detaches itself so that its own setText does not re-enter afterTextChanged. The
    // cursor is then moved to the end.
    this.owner.amountEdit.removeTextChangedListener(this);
    this.owner.amountEdit.setText(text);
    this.owner.amountEdit.setSelection(this.owner.amountEdit.getText().length());
    this.owner.amountEdit.addTextChangedListener(this);
  }
}
