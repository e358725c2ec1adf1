/*
 * Saves a named preset from the dialog's text field when a button is clicked. Mode 0 hands the
 * name to saveNamedPreset and hides the system bars. Mode 1 picks one of four preference stores by
 * presetType (3 image, 2 noise reduction, 1 GPU, any other value general), and any other mode
 * saves a white balance preset. Each save follows the same steps: read all stored entries in
 * sorted key order, renumber them from 100, clear and rewrite the store, then add a new entry one
 * past the last id, store it, select it and refresh the matching lists.
 */
package app.camera2;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import util.TextBuilder;

public final class PresetSaveListener implements DialogInterface.OnClickListener
{
	public final int mode;
	public final CameraController activity;
	public final EditText input;

	public PresetSaveListener(final CameraController activity, final EditText input, final int mode)
	{
		this.mode = mode;
		this.activity = activity;
		this.input = input;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		switch(mode)
		{
			case 0:
			{
				String name = input.getText().toString();
				activity.saveNamedPreset(name, true);
				activity.activity.hideSystemBars();
				break;
			}
			case 1:
			{
				String name = input.getText().toString();

				if (activity.presetType.equals(3))
				{
					Set<String> keys = activity.imagePrefs.getAll().keySet();
					ArrayList<String> keyList = new ArrayList<String>();
					keyList.addAll(keys);
					// Keys are sorted with SortComparator(3), and renumbering follows that order;
					// each other branch passes its own comparator mode.
					Collections.sort(keyList, new SortComparator(3));

					activity.imagePresets = new ArrayList<String>();
					activity.imageIds = new ArrayList<Integer>();

					// Ids 0 to imageCount.size() - 1 come before the stored ids, so the last
					// element of imageIds is the newest renumbered id when any entries are stored.
					for (int i = 0; i < activity.imageCount.size(); i++)
					{
						activity.imageIds.add(i);
					}
					// Stored entries are renumbered densely from 100 in sorted key order, so three
					// entries become 100, 101 and 102; the old first field of each entry is
					// replaced by the new number and the remaining fields are joined again through
					// TextBuilder with "|".
					int i = 100;
					for (String k : keyList)
					{
						String entry = activity.imagePrefs.getString(k, null);
						if (entry != null)
						{
							// split takes a regex, hence the escaped pipe; String.split also drops
							// trailing empty strings, so empty trailing fields of an old entry are
							// not carried into the renumbered line.
							String[] parts = entry.split("\\|");
							String line = String.valueOf(i);
							for (int j = 1; j < parts.length; j++)
							{
								String p = parts[j];
								line = TextBuilder.withSeparator(line,"|").append(p).toString();
							}
							activity.imagePresets.add(line);
							activity.imageIds.add(i);
							i++;
						}
					}

					// Clearing before rewriting leaves only keys named from the new ids, with no
					// gaps; commit writes synchronously before the new entry is added.
					SharedPreferences.Editor editor = activity.imagePrefs.edit();
					editor.clear();
					for (String e : activity.imagePresets)
					{
						String[] parts = e.split("\\|");
						// The first field is the new id written above, so each key suffix matches
						// its entry's own id.
						int num = Integer.valueOf(parts[0]);
						editor.putString("image_preset_" + num, e);
					}
					editor.commit();

					// The new id is one past the last id, but at least 100: after three renumbered
					// entries it is 103; with none stored the last id comes from the imageCount
					// range, e.g. 4, and 5 is raised to 100.
					int val = 1 + activity.imageIds.get(activity.imageIds.size() - 1);
					if (val < 100)
					{
						val = 100;
					}
					// Pipes are removed from the name so it cannot add fields; the entry is id,
					// name, the nine current image values in this order, then three empty fields.
					String line = val + "|"
						+ name.replace("|", "") + "|"
						+ CameraController.imageBlue + "|"
						+ CameraController.imageContrast + "|"
						+ CameraController.imageDesaturate + "|"
						+ CameraController.imageGreen + "|"
						+ CameraController.imageHighlights + "|"
						+ CameraController.imageRed + "|"
						+ CameraController.imageSaturation + "|"
						+ CameraController.imageShadows + "|"
						+ CameraController.imageVibrance + "|"
						+ "" + "|"
						+ "" + "|"
						+ "";

					editor = activity.imagePrefs.edit();
					editor.putString("image_preset_" + val, line);
					editor.commit();

					activity.imagePresets.add(line);
					activity.imageIds.add(val);

					// The new id becomes the selected image preset before saveImagePresets runs.
					CameraController.selectedImagePreset = val;
					activity.saveImagePresets();
				}
				else if (activity.presetType.equals(2))
				{
					Set<String> keys = activity.nrPrefs.getAll().keySet();
					ArrayList<String> keyList = new ArrayList<String>();
					keyList.addAll(keys);
					Collections.sort(keyList, new SortComparator(4));

					// Same renumber-and-append steps as the image branch, over nrPrefs with
					// SortComparator(4) and keys starting nr_preset_.
					activity.nrPresets = new ArrayList<String>();
					activity.nrIds = new ArrayList<Integer>();

					for (int i = 0; i < activity.nrCount.size(); i++)
					{
						activity.nrIds.add(i);
					}
					int i = 100;
					for (String k : keyList)
					{
						String entry = activity.nrPrefs.getString(k, null);
						if (entry != null)
						{
							String[] parts = entry.split("\\|");
							String line = String.valueOf(i);
							for (int j = 1; j < parts.length; j++)
							{
								String p = parts[j];
								line = TextBuilder.withSeparator(line,"|").append(p).toString();
							}
							activity.nrPresets.add(line);
							activity.nrIds.add(i);
							i++;
						}
					}

					SharedPreferences.Editor editor = activity.nrPrefs.edit();
					editor.clear();
					for (String e : activity.nrPresets)
					{
						String[] parts = e.split("\\|");
						int num = Integer.valueOf(parts[0]);
						editor.putString("nr_preset_" + num, e);
					}
					editor.commit();

					int val = 1 + activity.nrIds.get(activity.nrIds.size() - 1);
					if (val < 100)
					{
						val = 100;
					}
					// Noise-reduction entries hold id, name, nrRadius, nrStrength, sharpenRadius
					// and sharpenStrength, followed by three empty fields.
					String line = val + "|"
						+ name.replace("|", "") + "|"
						+ CameraController.nrRadius + "|"
						+ CameraController.nrStrength + "|"
						+ CameraController.sharpenRadius + "|"
						+ CameraController.sharpenStrength
						+ "|||";

					editor = activity.nrPrefs.edit();
					editor.putString("nr_preset_" + val, line);
					editor.commit();

					activity.nrPresets.add(line);
					activity.nrIds.add(val);

					CameraController.selectedNrPreset = val;
					activity.saveNrPresets();
				}
				else if (activity.presetType.equals(1))
				{
					Set<String> keys = activity.gpuPrefs.getAll().keySet();
					ArrayList<String> keyList = new ArrayList<String>();
					keyList.addAll(keys);
					Collections.sort(keyList, new SortComparator(2));

					// Same steps over gpuPrefs with SortComparator(2) and keys starting
					// gpu_preset_.
					activity.gpuPresets = new ArrayList<String>();
					activity.gpuIds = new ArrayList<Integer>();

					for (int i = 0; i < activity.gpuCount.size(); i++)
					{
						activity.gpuIds.add(i);
					}
					int i = 100;
					for (String k : keyList)
					{
						String entry = activity.gpuPrefs.getString(k, null);
						if (entry != null)
						{
							String[] parts = entry.split("\\|");
							String line = String.valueOf(i);
							for (int j = 1; j < parts.length; j++)
							{
								String p = parts[j];
								line = TextBuilder.withSeparator(line,"|").append(p).toString();
							}
							activity.gpuPresets.add(line);
							activity.gpuIds.add(i);
							i++;
						}
					}

					SharedPreferences.Editor editor = activity.gpuPrefs.edit();
					editor.clear();
					for (String e : activity.gpuPresets)
					{
						String[] parts = e.split("\\|");
						int num = Integer.valueOf(parts[0]);
						editor.putString("gpu_preset_" + num, e);
					}
					editor.commit();

					int val = 1 + activity.gpuIds.get(activity.gpuIds.size() - 1);
					if (val < 100)
					{
						val = 100;
					}
					// GPU entries hold id, name and twelve current values from gpuBlack to
					// gpuShadows, then one empty field.
					String line = val + "|"
						+ name.replace("|", "") + "|"
						+ CameraController.gpuBlack + "|"
						+ CameraController.gpuBlue + "|"
						+ CameraController.gpuBrightness + "|"
						+ CameraController.gpuCenter + "|"
						+ CameraController.gpuContrast + "|"
						+ CameraController.gpuGamma + "|"
						+ CameraController.gpuGreen + "|"
						+ CameraController.gpuHeight + "|"
						+ CameraController.gpuHighlights + "|"
						+ CameraController.gpuMiddles + "|"
						+ CameraController.gpuRed + "|"
						+ CameraController.gpuShadows + "|"
						+ "";

					editor = activity.gpuPrefs.edit();
					editor.putString("gpu_preset_" + val, line);
					editor.commit();

					activity.gpuPresets.add(line);
					activity.gpuIds.add(val);

					CameraController.selectedGpuPreset = val;
					activity.saveGpuPresets();

					// This branch refreshes the preset state and shows the GPU list itself and
					// leaves the switch, so it does not reach the shared refresh below.
					activity.refreshPresetState();
					activity.showGpuPresets();
					break;
				}
				else
				{
					Set<String> keys = activity.presetPrefs.getAll().keySet();
					ArrayList<String> keyList = new ArrayList<String>();
					keyList.addAll(keys);
					Collections.sort(keyList, new SortComparator(1));

					activity.presets = new ArrayList<String>();
					activity.presetIds = new ArrayList<Integer>();
					// Here the leading ids are parsed from the first field of the first
					// presetNameCount entries of presetNames rather than counted from 0; a
					// non-numeric first field makes Integer.valueOf throw NumberFormatException.
					for (int j = 0; j < activity.presetNameCount; j++)
					{
						String e = activity.presetNames.get(j);
						String[] parts = e.split("\\|");
						int num = Integer.valueOf(parts[0]);
						activity.presetIds.add(num);
					}
					int i = 100;
					for (String k : keyList)
					{
						String entry = activity.presetPrefs.getString(k, null);
						if (entry != null)
						{
							String[] parts = entry.split("\\|");
							String line = String.valueOf(i);
							for (int j = 1; j < parts.length; j++)
							{
								String p = parts[j];
								line = TextBuilder.withSeparator(line,"|").append(p).toString();
							}
							activity.presets.add(line);
							activity.presetIds.add(i);
							i++;
						}
					}

					SharedPreferences.Editor editor = activity.presetPrefs.edit();
					editor.clear();
					for (String e : activity.presets)
					{
						String[] parts = e.split("\\|");
						int num = Integer.valueOf(parts[0]);
						editor.putString("preset_" + num, e);
					}
					editor.commit();

					// With no stored entries the new id follows the last presetNames id, so a name
					// id of 150 gives 151, while 7 gives 8, which is raised to 100.
					int val = 1 + activity.presetIds.get(activity.presetIds.size() - 1);
					if (val < 100)
					{
						val = 100;
					}
					// General entries hold id, name and fourteen values from presetBlack to
					// presetStops, with no empty field at the end.
					String line = val + "|" + name.replace("|", "") + "|"
						+ CameraController.presetBlack + "|"
						+ CameraController.presetBlue + "|"
						+ CameraController.presetBrightness + "|"
						+ CameraController.presetCenter + "|"
						+ CameraController.presetContrast + "|"
						+ CameraController.presetGamma + "|"
						+ CameraController.presetGreen + "|"
						+ CameraController.presetHeight + "|"
						+ CameraController.presetHighlights + "|"
						+ CameraController.presetMiddles + "|"
						+ CameraController.presetRed + "|"
						+ CameraController.presetShadows + "|"
						+ CameraController.presetLevel + "|"
						+ CameraController.presetStops;

					editor = activity.presetPrefs.edit();
					editor.putString("preset_" + val, line);
					editor.commit();

					activity.presets.add(line);
					activity.presetIds.add(val);

					CameraController.selectedPreset = val;
					activity.savePresets();
					// The preset names are reloaded after savePresets and before the state refresh
					// and the list display.
					activity.reloadPresetNames();
					activity.refreshPresetState();
					activity.showPresets();
					break;
				}

				// Only the image and noise-reduction branches reach this line.
				activity.refreshPresetState();
				break;
			}
			default:
			{
				// name the white balance preset
				String name = input.getText().toString();

				Set<String> keys = activity.wbPrefs.getAll().keySet();
				ArrayList<String> keyList = new ArrayList<String>();
				keyList.addAll(keys);
				Collections.sort(keyList, new SortComparator(7));

				activity.wbPresets = new ArrayList<String>();
				activity.wbIds = new ArrayList<Integer>();
				// As in the general branch, the leading ids are parsed from the first field of
				// each wbNames entry.
				for (int j = 0; j < activity.wbNames.size(); j++)
				{
					String e = activity.wbNames.get(j);
					String[] parts = e.split("\\|");
					int num = Integer.valueOf(parts[0]);
					activity.wbIds.add(num);
				}

				// val first counts the renumbered ids from 100 and is then reused for the new
				// entry's id.
				int val = 100;
				for (String k : keyList)
				{
					String entry = activity.wbPrefs.getString(k, null);
					if (entry != null)
					{
						String[] parts = entry.split("\\|");
						String line = String.valueOf(val);
						for (int j = 1; j < parts.length; j++)
						{
							String p = parts[j];
							line = TextBuilder.withSeparator(line,"|").append(p).toString();
						}
						activity.wbPresets.add(line);
						activity.wbIds.add(val);
						val++;
					}
				}

				SharedPreferences.Editor editor = activity.wbPrefs.edit();
				editor.clear();
				for (String e : activity.wbPresets)
				{
					String[] parts = e.split("\\|");
					int num = Integer.valueOf(parts[0]);
					editor.putString("wb_preset_" + num, e);
				}
				editor.commit();
				// With three renumbered entries the new id is 103; if the last id comes from
				// wbNames and is under 99, it is raised to 100.
				val = 1 + activity.wbIds.get(activity.wbIds.size() - 1);
				if (val < 100)
				{
					val = 100;
				}
				// White balance entries hold id, name, tintX and tintY.
				String line = val + "|" + name.replace("|", "") + "|" 
					+ CameraController.tintX + "|"
					+ CameraController.tintY;

				editor = activity.wbPrefs.edit();
				editor.putString("wb_preset_" + val, line);
				editor.commit();

				activity.wbPresets.add(line);
				activity.wbIds.add(val);

				CameraController.selectedWbPreset = val;

				// The white balance state is refreshed and its list shown after the new id is
				// selected.
				activity.refreshWbPresetState();
				activity.showWbPresets();
			}
		}
	}
}
