/*
 * Lists the stored accounts as rows linked to their neighbours, and lets the user run an account
 * or move it before or after its neighbour in the stored order. execute reads the accounts from
 * DeviceStore and chains each DeviceItem to the rows before and after it. It then creates the
 * three commands and passes this screen to a as their handler. The handler a(b) acts on the
 * focused row, and e(m) narrows the move commands to the ones that row can use. A move is written
 * to DeviceStore and then a new screen is shown, so rows and links are rebuilt from storage in the
 * new order.
 */
package com.beltatro.gsmcrs.midlet;

import java.util.Vector;

import com.a.a.ai;
import com.a.a.m;
import com.a.a.c.b;
import com.a.a.c.d;
import com.a.a.h.e;
import com.beltatro.gsmcrs.Account;
import com.beltatro.gsmcrs.AppState;
import com.beltatro.gsmcrs.Constants;
import com.beltatro.gsmcrs.storage.DeviceStore;
import com.beltatro.gsmcrs.storage.StorageException;

public final class CommunicatorListScreen extends BaseScreen implements d {

	private ai runCommand;
	private ai moveBeforeCommand;
	private ai moveAfterCommand;
	
	public CommunicatorListScreen()
	{
		super("showComunicatorsTitle", true, (short) 0);
	}

	protected void init() {
	}

	protected void execute() {
		try {
			int comCnt = DeviceStore.getAccountCount();
			if(comCnt == 2)
				a(new e(1, 2));
			else
				a(new e(2, 2));
			Vector comunicatorsDB = DeviceStore.getAccounts();
			DeviceItem prevRow = null;
			// Rows are chained in storage order, so the first row has no previous row and the last
			// has no next row; e(m) and the move cases rely on those nulls to know where a row
			// sits.
			for(int i=0;i<comCnt;i++)
			{
				Account account = (Account) comunicatorsDB.elementAt(i);
				DeviceItem row = new DeviceItem(this,account);
				row.setPrev(prevRow);
				if(prevRow != null)
					prevRow.setNext(row);
				prevRow = row;
				a(row);
			}
			moveAfterCommand = new ai(AppState.getString("moveAfter"), 15);
			a(moveAfterCommand);
			moveBeforeCommand = new ai(AppState.getString("moveBefore"), 14);
			a(moveBeforeCommand);
			runCommand = new ai(AppState.getString("run"), 5);
			a(runCommand);
			a((d)this);
		} catch (StorageException e) {
			Dialogs.showAlert(
					AppState.getString("loadComErrorTitle"),
					AppState.getString(e.getMessageKey()));
		}
	}
	
	public void a(b event) {
		try {
			DeviceItem activeRow = (DeviceItem)c_6();
			switch(event.a().J())
			{
			// The case values match the numbers given to runCommand (5), moveBeforeCommand (14)
			// and moveAfterCommand (15) in execute.
			case 5:
				 activeRow.a(event);
				break;
			case 14:
				DeviceItem previousRow = activeRow.getPrev();
				if(previousRow != null)
				{
					Account dataOther = previousRow.getDevice();
					Account dataCurr = activeRow.getDevice();
					DeviceStore.moveBefore(dataCurr,dataOther);
					GSMCRSMidlet.showScreen(new CommunicatorListScreen(),false);
				}
				break;
			case 15:
				DeviceItem nextRow = activeRow.getNext();
				if(nextRow != null)
				{
					DeviceStore.moveAfter(activeRow.getDevice(),nextRow.getDevice());
					GSMCRSMidlet.showScreen(new CommunicatorListScreen(),false);
				}
				break;
			}
		} catch (StorageException e) {
			Dialogs.showAlert(
					AppState.getString("loadComErrorTitle"),
					AppState.getString(e.getMessageKey()));
		}
	}

	public short getScreenId() {
		return Constants.COMMUNICATORS_SCREEN;
	}

	public void f(m c) {
		return;
	}
	
	// Shows only the move commands that apply to the focused row.
	public void e(m c)
	{
		DeviceItem dItem = (DeviceItem) c;
		boolean prev = dItem.getPrev() != null;
		boolean next = dItem.getNext() != null;
		// With a single row both flags are false, so none of the branches run and the commands
		// stay as execute left them.
		if (prev && next)
		{
			b(moveAfterCommand);
			b(moveBeforeCommand);
			b(runCommand);
			a(moveAfterCommand);
			a(moveBeforeCommand);
			a(runCommand);
		}
		if(prev && !next)
		{
			b(moveAfterCommand);
			b(moveBeforeCommand);
			b(runCommand);
			a(moveBeforeCommand);
			a(runCommand);
		}
		if(!prev && next)
		{
			b(moveAfterCommand);
			b(moveBeforeCommand);
			b(runCommand);
			a(moveAfterCommand);
			a(runCommand);
		}
		X_2();
	}
}
