// Runs tagria.js in jsdom, after jQuery 1.12.4 and jQuery UI 1.12.1, as a page loads them.
const test = require('node:test');
const assert = require('node:assert');
const fs = require('fs');
const path = require('path');
const { JSDOM } = require('jsdom');

function page(html) {
	const window = new JSDOM('<body>' + html + '</body>', { runScripts: 'outside-only' }).window;
	const tagria = path.join(__dirname, '../../main/resources/META-INF/resources/tagria/tagria.js');
	for (const file of [require.resolve('jquery/dist/jquery.js'), require.resolve('jquery-ui-dist/jquery-ui.js'), tagria]) {
		window.eval(fs.readFileSync(file, 'utf8'));
	}
	test.after(() => window.close());
	return window;
}

test('validate checks a value by its type on blur', () => {
	const $ = page('').jQuery;
	// every error text is its own option name, so the text shown tells which check failed
	const options = (type) => new Proxy({ type }, { get: (target, key) => (key in target ? target[key] : key) });
	const shown = (type, value) => {
		const input = $('<input>').val(value).appendTo('body').validate(options(type)).trigger('blur');
		return input.next('.ui-state-error').text();
	};
	const cases = [
		['numeric', '123', ''], ['numeric', '12a', 'numericErrorText'], ['numeric', '', ''],
		['float', '1,5', ''], ['float', '1.5', ''], ['float', '1.5,2', 'floatErrorText'],
		['email', 'ana@x.org', ''], ['email', 'ana@x', 'emailErrorText'],
		['url', 'https://x.org/a', ''], ['url', 'ftp://x.org', 'urlErrorText'], ['url', 'http://', 'urlErrorText'],
		['cpf', '529.982.247-25', ''], ['cpf', '529.982.247', 'cpfErrorText'],
		['cpf', '529.982.247-24', 'cpfInvalidErrorText'], ['cpf', '111.111.111-11', 'cpfInvalidErrorText'],
		['cnpj', '11.222.333/0001-81', ''], ['cnpj', '11.222.333/0001', 'cnpjErrorText'],
		['cnpj', '11.222.333/0001-80', 'cnpjInvalidErrorText'], ['cnpj', '00.000.000/0000-00', 'cnpjInvalidErrorText'],
		['hour', '23:59', ''], ['hour', '2359', 'hourErrorText'], ['hour', '24:00', 'hourInvalidErrorText'], ['hour', '12:60', 'hourInvalidErrorText'],
		['date', '29/02/2024', ''], ['date', '2024-02-29', 'dateErrorText'], ['date', '31/02/2024', 'dateInvalidErrorText'],
		['date', '29/02/2023', 'dateInvalidErrorText']
	];
	for (const [type, value, error] of cases) {
		assert.strictEqual(shown(type, value), error, type + ' ' + value);
	}
});

test('grid selects rows as the buttons read them', () => {
	const row = (id, name) => '<tr><td><input type="checkbox" class="ui-grid-id" value="' + id + '"/></td><td>' + name + '</td></tr>';
	const $ = page('<div id="g"><table><thead><tr><th><input type="checkbox" class="ui-grid-check-all-checkbox"/></th>'
		+ '<th class="ui-grid-header-sortable ui-grid-header-sortable-desc">Name</th></tr></thead><tbody>'
		+ row(3, 'Ana') + row(7, 'Bia') + '</tbody></table></div>').jQuery;
	$('#g').grid();
	// what ButtonTag's rowsRequiredToExecute reads
	const ids = () => $('tr.ui-state-highlight').map(function () { return $('input:checkbox', this).val(); }).get().join(',');
	const rows = $('#g tbody tr');
	rows.eq(1).trigger('click');
	assert.strictEqual(ids(), '7');
	assert.strictEqual(rows.eq(1).find('.ui-grid-id').prop('checked'), true);
	rows.eq(1).trigger('click');
	assert.strictEqual(ids(), '');
	$('.ui-grid-check-all-checkbox').trigger('click');
	assert.strictEqual(ids(), '3,7');
	$('.ui-grid-check-all-checkbox').trigger('click');
	assert.strictEqual(ids() + $('.ui-grid-id:checked').length, '0');
	$('th.ui-grid-header-sortable').trigger('click');
	assert.strictEqual($('#g tbody tr').text(), 'BiaAna');
	assert.ok($('th.ui-grid-header-sortable').hasClass('ui-grid-header-sortable-asc'));
});

test('postIt shows and hides its content', () => {
	const $ = page('<div id="p"><div><button class="ui-post-it-button">&nbsp;</button></div>'
		+ '<div class="ui-post-it-content ui-hide"><textarea></textarea></div></div>').jQuery;
	$('#p').postIt();
	$('.ui-post-it-button').trigger('click');
	assert.strictEqual($('.ui-post-it-content').hasClass('ui-hide'), false);
	$('.ui-post-it-button').trigger('click');
	assert.strictEqual($('.ui-post-it-content').hasClass('ui-hide'), true);
});

test('confirmWindow runs the callback of the button pressed', () => {
	const window = page('');
	const $ = window.jQuery;
	const calls = [];
	const press = (index, onCancel) => {
		window.confirmWindow(() => calls.push('confirmed'), 'Title', 'Sure?', true, onCancel);
		assert.strictEqual($('.ui-dialog-title').text() + $('.ui-dialog-content').text(), 'TitleSure?');
		$('.ui-dialog-buttonpane button').eq(index).trigger('click');
		assert.strictEqual($('.ui-dialog').length, 0);
	};
	press(0, null);
	press(1, () => calls.push('cancelled'));
	press(1, null);
	assert.deepStrictEqual(calls, ['confirmed', 'cancelled']);
});

test('iWindow loads its url and runs onClose as it closes', () => {
	const window = page('');
	const $ = window.jQuery;
	let closed = null;
	const dialog = window.iWindow('edit.jsp', 'Edit', true, function () { closed = this; }, 300, 200);
	assert.strictEqual(dialog.find('iframe').attr('src'), 'edit.jsp');
	assert.strictEqual($('.ui-widget-overlay').length, 1);
	dialog.dialog('close');
	assert.strictEqual(closed, dialog[0]);
	assert.strictEqual($('.ui-dialog').length, 0);
});

test('autocomplete prints the labels of AutoCompleteTag as HTML', () => {
	const $ = page('<input class="ui-auto-complete" id="a"><input id="b">').jQuery;
	const source = (request, response) => response([{ id: '1', label: '<strong>An</strong>a', value: 'Ana' }]);
	$('#a, #b').autocomplete({ source, delay: 0 });
	$('#a').autocomplete('search', 'an');
	$('#b').autocomplete('search', 'an');
	const labels = $('.ui-autocomplete li div').map(function () { return $(this).html(); }).get();
	assert.strictEqual(labels.join('|'), '<strong>An</strong>a|&lt;strong&gt;An&lt;/strong&gt;a');
});
