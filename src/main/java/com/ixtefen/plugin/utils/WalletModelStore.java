/*
 * Saves the wallet home page model to app-private storage with Java serialization, one file per
 * suffix. The file name is the package name, a fixed tag and the suffix. saveModel deletes and
 * rewrites the whole file. loadModel reads it back and returns null when the file is missing or
 * cannot be read or deserialized.
 */
package com.ixtefen.plugin.utils;

import android.content.Context;

import com.ixtefen.plugin.model.WalletGateModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 存储本地信息,存储钱包首页数据
 */
public class WalletModelStore {
	public static WalletGateModel loadModel(Context context, String suffix) {
		WalletGateModel model = null;
		FileInputStream fileStream = null;
		try {
			// A null suffix maps to the same file as an empty one, in both loadModel and
			// saveModel.
			if (suffix == null) {
				suffix = "";
			}
			fileStream = context.openFileInput(context.getPackageName()
					+ "WALLET_MODEL_NEW" + suffix);
		} catch (FileNotFoundException e) {
			return model;
		}
		try {
			if (fileStream.available() < 0) {
				model = null;
				fileStream.close();
			} else {
				// The buffer is sized from available() and filled with a single read, then
				// deserialized.
				byte[] modelObjBuffer = new byte[fileStream.available()];
				fileStream.read(modelObjBuffer);
				ByteArrayInputStream bais = new ByteArrayInputStream(
						modelObjBuffer);
				ObjectInputStream ois = new ObjectInputStream(bais);
				// A wrong type throws ClassCastException; that and any IO or class error is caught
				// below, leaving model null.
				model = (WalletGateModel) ois.readObject();
				fileStream.close();
				bais.close();
				ois.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	public static void saveModel(Context context, WalletGateModel model,
			String suffix) throws IOException {
		if (suffix == null) {
			suffix = "";
		}
		String fileName = context.getPackageName() + "WALLET_MODEL_NEW"
				+ suffix;
		try {
			// Deleting first means a failed write leaves no file, and loadModel then returns null.
			context.deleteFile(fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		FileOutputStream fileStream = context.openFileOutput(fileName,
				Context.MODE_PRIVATE);

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		ObjectOutputStream obs = new ObjectOutputStream(os);
		try {
			obs.writeObject(model);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The object is serialized into memory first, and the bytes are then written to the file
		// in one call.
		byte[] modelObjBuffer = os.toByteArray();
		obs.flush();

		fileStream.write(modelObjBuffer);

		fileStream.close();

		obs.close();
		os.close();
	}
}
