/*
 * Horizontal step indicator: a LinearLayout that holds a row of NodeView children, each an icon
 * with a caption and a connecting line on either side. addNode and addNodeWithTextColor build a
 * node, give it equal layout weight and append it to both the view hierarchy and the nodeViews
 * list. They then reclassify every node so the first and last hide their outer lines. clearNodes
 * empties both collections, which must stay in step because updateNodeTypes reads only the list.
 */
package com.velralio.myelong.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.myelong.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class MyElongHorizontalProgressView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context passed at construction. It is handed to each NodeView and used for colour lookups.
     */
    private Context context;
    /**
     * Nodes in display order, mirroring the child views so their positions can be classified.
     */
    private ArrayList<NodeView> nodeViews;

    public MyElongHorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        nodeViews = new ArrayList<>();
    }

    /**
     * Each call appends a node at the right end. Colour arguments are resource ids, resolved
     * through the stored context.
     */
    public void addNode(int imageId, String text, int leftLineColorId, int rightLineColorId) {
        if (PatchProxy.proxy(new Object[]{new Integer(imageId), text, new Integer(leftLineColorId), new Integer(rightLineColorId)}, this, changeQuickRedirect, false, 29906, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        NodeView nodeView = new NodeView(this.context, imageId, text, leftLineColorId, rightLineColorId);
        nodeViews.add(nodeView);

        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every node gets weight 1, so in a horizontal row n nodes share the width equally; four
        // nodes take a quarter each.
        lp.weight = 1.0f;
        nodeView.setLayoutParams(lp);
        addView(nodeView);
        // Types are recomputed for all nodes because appending changes the previous last node from
        // RIGHT to NORMAL, or from ONLYONE to LEFT.
        updateNodeTypes(nodeViews);
    }

    /**
     * Same as addNode, but also sets the caption colour and the line thickness in dp.
     */
    public void addNodeWithTextColor(int imageId, String text, int leftLineColorId, int rightLineColorId, int nodeLineHeightInDP, int textColorId) {
        if (PatchProxy.proxy(new Object[]{new Integer(imageId), text, new Integer(leftLineColorId), new Integer(rightLineColorId), new Integer(nodeLineHeightInDP), new Integer(textColorId)}, this, changeQuickRedirect, false, 29907, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        NodeView nodeView = new NodeView(this.context, imageId, text, leftLineColorId, rightLineColorId, nodeLineHeightInDP, textColorId);
        nodeViews.add(nodeView);

        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1.0f;
        nodeView.setLayoutParams(lp);
        addView(nodeView);
        updateNodeTypes(nodeViews);
    }

    public void clearNodes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Views and list are cleared together. Clearing only one would leave updateNodeTypes
        // classifying nodes that differ from the displayed ones.
        this.removeAllViews();
        nodeViews.clear();
    }

    /**
     * Example: three nodes become LEFT, NORMAL and RIGHT, and a single node becomes ONLYONE. An
     * empty list changes nothing.
     */
    private void updateNodeTypes(ArrayList<NodeView> nodeViews) {
        if (PatchProxy.proxy(new Object[]{nodeViews}, this, changeQuickRedirect, false, 29909, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        int size = nodeViews.size();
        for (int i = 0; i < size; i++) {
            NodeView view = nodeViews.get(i);
            if (size == 1) {
                view.setNodeType(NodeTypeEnum.ONLYONE_NODE);
            } else if (i == 0) {
                view.setNodeType(NodeTypeEnum.LEFT_NODE);
            } else if (i == (size - 1)) {
                view.setNodeType(NodeTypeEnum.RIGHT_NODE);
            } else {
                view.setNodeType(NodeTypeEnum.NORMAL_NODE);
            }
        }
    }

    /**
     * Position of a node in the row, which decides which connecting lines show.
     */
    public enum NodeTypeEnum {
        LEFT_NODE,
        NORMAL_NODE,
        RIGHT_NODE,
        ONLYONE_NODE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Inner, non-static class, so it can resolve colours through the outer view's context.
     */
    public class NodeView extends RelativeLayout {

        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private ImageView nodeImage;
        private TextView nodeText;
        private View leftLine;
        private View rightLine;

        public NodeView(Context context, int imageId, String text, int leftLineColorId, int rightLineColorId) {
            super(context);
            this.context = context;
            // initViews must run before the setters, because they dereference the inflated child
            // views.
            initViews();
            setNodeImageView(imageId);
            setNodeTextView(text);
            setNodeLineColor(leftLineColorId, rightLineColorId);
        }

        public NodeView(Context context, int imageId, String text, int leftLineColorId, int rightLineColorId, int nodeLineHeightInDP, int textColorId) {
            super(context);
            this.context = context;
            initViews();
            setNodeImageView(imageId);
            setNodeTextView(text);
            // The caption colour and the lines touch different child views, so their relative
            // order does not matter.
            setNodeTextColor(textColorId);
            setNodeLineColor(leftLineColorId, rightLineColorId, nodeLineHeightInDP);
        }

        private void initViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29912, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Inflates with this RelativeLayout as root, so the layout's children become this
            // node's children.
            LayoutInflater.from(context).inflate(R.layout.uc_myelong_custom_horizontal_node_view, this);
            nodeImage = (ImageView) findViewById(R.id.horizontal_node_img);
            nodeText = (TextView) findViewById(R.id.node_tv);
            leftLine = findViewById(R.id.leftline);
            rightLine = findViewById(R.id.rightline);
        }

        public void setNodeLineColor(int leftLineColorId, int rightLineColorId) {
            if (PatchProxy.proxy(new Object[]{new Integer(leftLineColorId), new Integer(rightLineColorId)}, this, changeQuickRedirect, false, 29913, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The ids are colour resource ids, converted with getColor before use.
            leftLine.setBackgroundColor(MyElongHorizontalProgressView.this.context.getResources().getColor(leftLineColorId));
            rightLine.setBackgroundColor(MyElongHorizontalProgressView.this.context.getResources().getColor(rightLineColorId));
        }

        public void setNodeLineColor(int leftLineColorId, int rightLineColorId, int nodeLineHeightInDP) {
            if (PatchProxy.proxy(new Object[]{new Integer(leftLineColorId), new Integer(rightLineColorId), new Integer(nodeLineHeightInDP)}, this, changeQuickRedirect, false, 29914, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Delegates the colouring, then changes only the height in both lines' existing layout
            // params.
            setNodeLineColor(leftLineColorId, rightLineColorId);

            ViewGroup.LayoutParams lineParams = leftLine.getLayoutParams();
            // LayoutParams.height is read in pixels, so the dp value is converted here.
            int nodeLineHeightInPx = Math.round(nodeLineHeightInDP * getResources().getDisplayMetrics().density);
            // Example: 2 dp at density 3 gives 6 px, and 1 dp at density 1.5 gives 1.5, which
            // rounds to 2 px.
            lineParams.height = nodeLineHeightInPx;
            // Setting the params again requests a layout with the changed height.
            leftLine.setLayoutParams(lineParams);

            ViewGroup.LayoutParams rightLineLayoutParams = rightLine.getLayoutParams();
            rightLineLayoutParams.height = nodeLineHeightInPx;
            rightLine.setLayoutParams(rightLineLayoutParams);
        }

        public void setNodeImageView(int imageId) {
            if (PatchProxy.proxy(new Object[]{new Integer(imageId)}, this, changeQuickRedirect, false, 29915, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            nodeImage.setImageResource(imageId);
        }

        public void setNodeTextView(String text) {
            if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 29916, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            nodeText.setText(text);
        }

        public void setNodeType(NodeTypeEnum typeEnum) {
            if (PatchProxy.proxy(new Object[]{typeEnum}, this, changeQuickRedirect, false, 29917, new Class[]{NodeTypeEnum.class}, Void.TYPE).isSupported) {
                return;
            }
            // An outer end (left of the first node, right of the last) hides its line, while inner
            // joints show both lines.
            switch (typeEnum) {
                case LEFT_NODE:
                    // INVISIBLE rather than GONE keeps each hidden line's space in the layout.
                    leftLine.setVisibility(View.INVISIBLE);
                    rightLine.setVisibility(View.VISIBLE);
                    break;
                case NORMAL_NODE:
                    leftLine.setVisibility(View.VISIBLE);
                    rightLine.setVisibility(View.VISIBLE);
                    break;
                case RIGHT_NODE:
                    leftLine.setVisibility(View.VISIBLE);
                    rightLine.setVisibility(View.INVISIBLE);
                    break;
                case ONLYONE_NODE:
                    leftLine.setVisibility(View.INVISIBLE);
                    rightLine.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }

        /**
         * Private, and called only from the seven-argument constructor.
         */
        private void setNodeTextColor(int textColorId) {
            if (PatchProxy.proxy(new Object[]{new Integer(textColorId)}, this, changeQuickRedirect, false, 29918, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            nodeText.setTextColor(MyElongHorizontalProgressView.this.context.getResources().getColor(textColorId));
        }
    }
}
