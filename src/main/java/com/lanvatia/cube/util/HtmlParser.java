/*
 * Repairs unbalanced HTML by scanning its tags, pairing opening tags with end tags on a stack, and
 * rebuilding the text with the missing end tags added. formatHtml first records every tag as an
 * HtmlLabel in document order, then pairs them; each missing end tag is stored as an HtmlPatch on
 * the label it must precede. The rebuild walks the same list, copying source text between tags and
 * emitting each label's patch in front of it, then closes the openers still on the stack.
 * isVoidTag picks out openers that are closed at the next opening tag instead of waiting for an
 * end tag.
 */
package com.lanvatia.cube.util;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 当html数据不完整时，自动将其补齐。
 */
public class HtmlParser {

	static final String TAG = "HtmlParser";

	/**
	 * 当html数据不完整时，自动将其补齐。
	 * 
	 * @param html
	 *            带html标签的字符串原文
	 * @return 补齐html后的字符串
	 */
	public static String formatHtml(String html) {
		// Null comes back unchanged; input without any tag yields an empty string, because the
		// rebuild only copies from the first tag onward.
		if (html == null) {
			return html;
		}
		// Text before an embedded <html> tag is discarded, so scanning starts at that tag.
		if (!html.startsWith("<html>") && html.contains("<html>")) {
			html = html.substring(html.indexOf("<html>"));
		}

		// 根据正则表达式抓取html标签
		String regularExpression = "<[/]?[^>]+>";
		Pattern p = Pattern.compile(regularExpression);
		Matcher m = p.matcher(html);

		List<HtmlLabel> list = new ArrayList<HtmlLabel>();
		List<HtmlLabel> stack = new ArrayList<HtmlLabel>();
		HtmlLabel htmlLabel = null;

		// 将所有的html标签保存到HtmlLabel中，以</开头的为尾标签，其余为头标签
		while (m.find()) {
			// Any tag not starting with "</" counts as an opening tag; self-closing ones are skipped
			// when pairing, and a void one is closed before the next opening tag.
			htmlLabel = new HtmlLabel(m.start(), m.end(), m.group(), !m.group().startsWith("</"));
			list.add(htmlLabel);
			Log.d(TAG, htmlLabel.toString());
		}

		Log.d(TAG, "配对前：" + list.size());

		// 头标签压栈，尾标签与栈顶元素配对
		for (HtmlLabel htmlLabel2 : list) {
			// Self-closing tags never touch the stack but are still copied to the output.
			if (htmlLabel2.getText().endsWith("/>")) {
				continue;
			}
			if (htmlLabel2.head) {// 压栈
				Log.e(TAG, "头标签：" + htmlLabel2.getText());
				HtmlLabel top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
				if (top != null && isVoidTag(top.getText())) {// 空元素没有内容，在下一个头标签前补齐
					// The name is the first whitespace-separated token with <, / and > removed, so
					// <img src=a> closes as </img>; for <br><b>x</b> the output becomes
					// <br></br><b>x</b>.
					htmlLabel2.setPatch(new HtmlPatch(htmlLabel2.start - 1, "</" + top.getText().split("\\s+")[0].replaceAll("[</>]+", "") + ">"));
					stack.remove(top);
				}
				stack.add(htmlLabel2);
			} else {// 出栈，并与栈顶元素配对
				Log.e(TAG, "尾标签：" + htmlLabel2.getText());
				// An end tag with nothing open stays unpaired and is still copied verbatim.
				if (stack.isEmpty()) {
					continue;
				}
				HtmlLabel headHtmlLabel = stack.get(stack.size() - 1);
				HtmlLabel footHtmlLabel = htmlLabel2;
				Log.d(TAG, "headHtmlLabel:" + headHtmlLabel.getText() + " footHtmlLabel:" + footHtmlLabel.getText());
				// Taking the first token drops attributes; the end tag needs only its markers
				// stripped.
				String headLabel = headHtmlLabel.getText().split("\\s+")[0].replaceAll("[</>]+", "");
				String footLabel = footHtmlLabel.getText().replaceAll("[</>]+", "");
				Log.d(TAG, "headLabel:" + headLabel + " footLabel:" + footLabel);
				if (headLabel.equals(footLabel)) {// 头尾配对匹配
					headHtmlLabel.setPairedLabel(footHtmlLabel);
					stack.remove(headHtmlLabel);
					Log.d(TAG, "头尾配对成功");
				} else {
					Log.d(TAG, "头尾配对失败 " + html.substring(headHtmlLabel.start, footHtmlLabel.start));
					// On a mismatch the stack top is treated as unclosed. Its end tag is queued as
					// a patch on this end tag, the top is popped, and this end tag is retried once
					// against the next entry, if there is one.
					footHtmlLabel.setPatch(new HtmlPatch(footHtmlLabel.start - 1, "</" + headLabel + ">"));
					stack.remove(headHtmlLabel);
					// If the pop emptied the stack, the popped label is reused, so the retry
					// compares the same failed name and fails again.
					headHtmlLabel = stack.isEmpty() ? headHtmlLabel : stack.get(stack.size() - 1);
					headLabel = headHtmlLabel.getText().split("\\s+")[0].replaceAll("[</>]+", "");
					// For <div><p>hi</div>, the end tag meets p, takes the patch </p>, then pairs
					// with div, giving <div><p>hi</p></div>.
					if (headLabel.equals(footLabel)) {
						headHtmlLabel.setPairedLabel(footHtmlLabel);
						stack.remove(headHtmlLabel);
						Log.d(TAG, "二次匹配成功");
					} else {
						Log.d(TAG, "二次匹配失败");
					}
				}

				String logg = "移除头标签：" + headHtmlLabel.getText() + " ";
				logg += "下一个头标签是：";
				logg += stack.isEmpty() ? "无" : stack.get(stack.size() - 1).getText();
				Log.i(TAG, logg);
			}
		}

		// These counters and the loop below only feed the log; they do not change the result.
		int count1 = 0;
		int count2 = 0;
		Log.d(TAG, "配对后：" + list.size() + " 头标签剩余项：" + stack.size());
		for (HtmlLabel htmlLabel3 : list) {
			if (htmlLabel3.head) {
				if (htmlLabel3.pairedLabel == null) {
					Log.e(TAG, "未配对头元素：" + htmlLabel3);
					count1++;
				}
			} else {
				if (htmlLabel3.patch != null) {
					Log.e(TAG, "带补丁尾元素：" + htmlLabel3);
					count2++;
				}
			}
		}
		Log.d(TAG, "count1:" + count1 + " count2:" + count2);

		StringBuilder sb = new StringBuilder();
		// Output runs from the first tag to the end of the last tag, so text outside that span is
		// dropped. Each segment spans one tag to the next, with the next tag's patch placed just
		// before it. Openers left on the stack get end tags appended at the end.
		for (int i = 0; i < list.size(); i++) {
			HtmlLabel currentHtmlLabel = list.get(i);
			HtmlLabel lastHtmlLabel = null;
			boolean isLast = i == list.size() - 1;
			if (!isLast) {
				lastHtmlLabel = list.get(i + 1);
			}

			if (lastHtmlLabel != null) {
				// Each segment starts at the current tag and stops just before the next one, so
				// text between tags travels with the earlier tag.
				String substring1 = html.substring(currentHtmlLabel.getStart(), lastHtmlLabel.getStart());
				sb.append(substring1);
				Log.d(TAG, "原文：" + substring1);
				if (lastHtmlLabel.getPatch() != null) {
					String text = lastHtmlLabel.getPatch().getText();
					sb.append(text);
					Log.d(TAG, "补丁：" + text);
				}
			} else {
				sb.append(html.substring(currentHtmlLabel.getStart(), currentHtmlLabel.getEnd()));
				Log.d(TAG, "结尾：" + html.substring(currentHtmlLabel.getStart(), currentHtmlLabel.getEnd()));
			}
		}

		// Remaining openers are closed innermost first by walking the stack from its top.
		for (int i = stack.size() - 1; i >= 0; i--) {
			String label = stack.get(i).getText().split("\\s+")[0].replaceAll("[</>]+", "");
			sb.append("</" + label + ">");
		}

		String string = sb.toString();
		try {
			// A copy goes to a fixed relative path; any failure is only printed, and the string is
			// returned regardless.
			OutputStream outStream = new FileOutputStream("mnt/sdcard/html2.txt");
			outStream.write(string.getBytes());
			outStream.flush();
			outStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}

	/**
	 * Compares the bare tag name, case-insensitively, against the HTML void elements, which take
	 * no end tag.
	 */
	private static boolean isVoidTag(String text) {
		String name = text.split("\\s+")[0].replaceAll("[</>]+", "");
		String[] voidTags = { "area", "base", "br", "col", "embed", "hr", "img", "input", "link", "meta", "param",
				"source", "track", "wbr" };
		for (String voidTag : voidTags) {
			if (voidTag.equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Holds text to insert before the label that owns it; the offset appears only in toString and
	 * plays no part in placement.
	 */
	static class HtmlPatch {
		private int offset;
		private String text;

		public void setOffset(int offset) {
			this.offset = offset;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public HtmlPatch(int offset, String text) {
			setOffset(offset);
			setText(text);
		}

		@Override
		public String toString() {
			return text + "[" + offset + "]";
		}
	}

	/**
	 * One scanned tag: its source span, raw text, whether it opens, an optional patch and the end
	 * tag paired with it.
	 */
	static class HtmlLabel {
		private String text;
		private boolean head;
		private boolean closed;
		private int start;
		private int end;

		public int getStart() {
			return start;
		}

		public void setStart(int start) {
			this.start = start;
		}

		public int getEnd() {
			return end;
		}

		public void setEnd(int end) {
			this.end = end;
		}

		private HtmlPatch patch;
		private HtmlLabel pairedLabel;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setHead(boolean head) {
			this.head = head;
		}

		public void setClosed(boolean closed) {
			this.closed = closed;
		}

		/**
		 * Setting a partner also sets closed, which only shows up in toString.
		 */
		public void setPairedLabel(HtmlLabel pairedLabel) {
			setClosed(pairedLabel != null);
			this.pairedLabel = pairedLabel;
		}

		public void setPatch(HtmlPatch patch) {
			this.patch = patch;
		}

		public HtmlPatch getPatch() {
			return patch;
		}

		public HtmlLabel() {

		}

		public HtmlLabel(int start, int end, String text, boolean head) {
			setStart(start);
			setEnd(end);
			setText(text);
			setHead(head);
		}

		@Override
		public String toString() {
			return text + "[" + start + ", " + end + "] " + head + " " + closed;
		}
	}
}
